// Stand-in for the CC VOD SDK's DownloadListener (com.bokecc.sdk.mobile.download). Status values: 100 waiting,
// 200 downloading, 300 paused, 400 finished.
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.HuodeException;

public interface DownloadListener {
    void handleProcess(long position, long total, String videoId);

    void handleStatus(String videoId, int status);

    void handleException(HuodeException e, int status);

    void handleCancel(String videoId);
}
