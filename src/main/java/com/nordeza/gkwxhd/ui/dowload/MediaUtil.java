package com.nordeza.gkwxhd.ui.dowload;

import com.cytaren.base.utils.DeviceUtils;

import java.io.File;

/**
 * Looks up downloaded course videos in GKHDDownload, where each is stored as "title-videoId.pcm".
 */
public class MediaUtil {

    /** True when a video downloaded under this title is on the card. */
    public static boolean fileIsExist(String title) {
        String[] names = new File(DeviceUtils.getSDCardPath() + "/GKHDDownload/").list();
        if (names == null) return false;
        for (String name : names) {
            if (name.startsWith(title + "-") && name.endsWith(".pcm")) return true;
        }
        return false;
    }
}
