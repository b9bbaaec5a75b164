package com.nordeza.gkwxhd.ui.dowload.filedownload;

/** Where a file download stands. */
public enum DownloadFileState {
    WAITING, STARTED, FINISHED, STOPPED, ERROR
}
