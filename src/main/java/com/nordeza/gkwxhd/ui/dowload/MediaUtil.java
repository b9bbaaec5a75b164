package com.nordeza.gkwxhd.ui.dowload;

import com.cytaren.base.utils.DeviceUtils;
import com.nordeza.gkwxhd.ui.dowload.downloadutil.DownloadController;
import com.nordeza.gkwxhd.ui.dowload.downloadutil.DownloaderWrapper;

import java.io.File;
import java.util.ArrayList;

/**
 * Looks up course videos among DownloadController's downloads, each stored in GKHDDownload as "title-videoId.pcm"
 * (in nested folders where the videoId is an address).
 */
public class MediaUtil {

    /**
     * True when DownloadController holds a download of this lesson (asked by its section id and title, or by its
     * title) that is still queued or under way, or whose file is on the card.
     */
    public static boolean fileIsExist(String title) {
        for (DownloaderWrapper downloader : new ArrayList<>(DownloadController.downloadAllList)) {
            DownloadInfo info = downloader.getDownloadInfo();
            if (!title.equals(info.getSection_id() + info.getTitle()) && !title.equals(info.getTitle())) continue;
            if (info.getStatus() != 400 || new File(DeviceUtils.getSDCardPath() + "/GKHDDownload/" + info.getTitle() + "-" + info.getVideoId() + ".pcm").exists()) return true;
        }
        return false;
    }
}
