/*
 * Describes one requested file download. DownloadFileManager creates it, its worker thread updates
 * the state and progress, and screens read them through the getters.
 */
package com.nordeza.gkwxhd.ui.dowload.filedownload;

/**
 * One file the user downloaded from a page or the data library, with where it stands.
 */
public class DownloadFileInfo {
    private final String url;
    private final String fileName;
    private final String fileSize;
    private final String fileType;
    private final String fileSavePath;
    private final boolean autoResume;
    private final boolean autoRename;
    private final String createTime;
    /**
     * Both fields are volatile and package-private because the manager's single worker thread
     * writes them. Other threads read them or, as stopDownload does, set STOPPED for the worker to
     * see between chunks.
     */
    volatile DownloadFileState state = DownloadFileState.WAITING;
    /**
     * A percentage that the worker recomputes after each chunk and sets to 100 on success.
     */
    volatile int progress;

    DownloadFileInfo(String url, String fileName, String fileSize, String fileType, String fileSavePath,
                     boolean autoResume, boolean autoRename, String createTime) {
        this.url = url;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.fileSavePath = fileSavePath;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.createTime = createTime;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public String getCreateTime() {
        return createTime;
    }

    public DownloadFileState getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }
}
