package com.nordeza.gkwxhd.download.data;

import com.nordeza.gkwxhd.ui.dowload.downloadutil.DownloadController;

/**
 * The course downloads kept in memory (DownloadController's lists), emptied when the offline videos are deleted.
 */
public class DownloadData {

    public static void clear() {
        DownloadController.list.clear();
        DownloadController.downloadingList.clear();
        DownloadController.downloadedWaitList.clear();
        DownloadController.downloadAllList.clear();
    }
}
