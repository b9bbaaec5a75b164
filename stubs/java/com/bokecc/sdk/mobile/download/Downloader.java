// Stand-in for the CC VOD SDK's Downloader (com.bokecc.sdk.mobile.download). Videos come from the CC VOD cloud,
// which is not here: a started download reports "downloading", then fails and is left paused. Pause, wait and
// cancel report their status as the SDK does.
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.HuodeException;

public class Downloader {
    private static final int WAIT = 100;
    private static final int DOWNLOAD = 200;
    private static final int PAUSE = 300;

    private final String mVideoId;
    private DownloadListener mListener;

    public Downloader(String dir, String title, String videoId, String userId, String apiKey,
                      String verificationCode) {
        mVideoId = videoId;
    }

    public void setDownloadDefinition(int definition) {
    }

    public void setHttps(boolean https) {
    }

    public void setReconnectLimit(int limit) {
    }

    public void setTimeOut(int millis) {
    }

    public void setDownloadRetryPeriod(int millis) {
    }

    public void setDownloadListener(DownloadListener listener) {
        mListener = listener;
    }

    public void start() {
        final DownloadListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Thread(() -> {
            listener.handleStatus(mVideoId, DOWNLOAD);
            listener.handleException(new HuodeException("video service unavailable"), PAUSE);
        }, "cc-download").start();
    }

    public void resume() {
        start();
    }

    public void pause() {
        if (mListener != null) {
            mListener.handleStatus(mVideoId, PAUSE);
        }
    }

    public void setToWaitStatus() {
        if (mListener != null) {
            mListener.handleStatus(mVideoId, WAIT);
        }
    }

    public void cancel() {
        if (mListener != null) {
            mListener.handleCancel(mVideoId);
        }
    }
}
