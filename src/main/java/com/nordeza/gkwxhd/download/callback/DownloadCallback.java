package com.nordeza.gkwxhd.download.callback;

import java.io.File;

/** What a download reports, on the main thread. */
public interface DownloadCallback {
    void onStart(long currentSize, long totalSize, float progress);

    void onProgress(long currentSize, long totalSize, float progress);

    void onPause();

    void onWait();

    void onCancel();

    void onFinish(File file);

    void onError(String error);
}
