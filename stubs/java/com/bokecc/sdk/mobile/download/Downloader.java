// Stand-in for the CC VOD SDK's Downloader (com.bokecc.sdk.mobile.download). It asks the VOD cloud (its address
// p.bokecc.com, answered here by the backend stand-in) where the video of the id is, fetches that file into
// DIR/TITLE.pcm, reporting progress, then "finished". A failure reports the error and leaves it paused.
// Status values: 100 waiting, 200 downloading, 300 paused, 400 finished.
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.HuodeException;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Downloader {
    private static final int WAIT = 100;
    private static final int DOWNLOAD = 200;
    private static final int PAUSE = 300;
    private static final int FINISH = 400;

    private final File mFile;
    private final String mVideoId;
    private final String mUserId;
    private boolean mHttps = true;
    private volatile boolean mStopped;
    private DownloadListener mListener;

    public Downloader(String dir, String title, String videoId, String userId, String apiKey,
                      String verificationCode) {
        mFile = new File(dir, title + ".pcm");
        mVideoId = videoId;
        mUserId = userId;
    }

    /**
     * The definition is ignored. The file fetched is whichever one the address reply names,
     * whereas the SDK downloads the chosen definition.
     */
    public void setDownloadDefinition(int definition) {
    }

    public void setHttps(boolean https) {
        mHttps = https;
    }

    /**
     * The reconnect limit, timeout and retry period do nothing here. Any failure ends the download
     * at once and is reported as paused, with no retry.
     */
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
        mStopped = false;
        new Thread(() -> {
            listener.handleStatus(mVideoId, DOWNLOAD);
            try {
                String info = new String(read(new URL((mHttps ? "https" : "http") + "://p.bokecc.com/api/video/download?userid="
                        + URLEncoder.encode(mUserId, "UTF-8") + "&videoid=" + URLEncoder.encode(mVideoId, "UTF-8"))), "UTF-8");
                HttpURLConnection media = (HttpURLConnection) new URL(new JSONObject(info).getString("url")).openConnection();
                long total = media.getContentLengthLong(), done = 0;
                mFile.getParentFile().mkdirs();
                try (InputStream in = media.getInputStream(); OutputStream out = new FileOutputStream(mFile)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        if (mStopped) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        listener.handleProcess(done, Math.max(total, done), mVideoId);
                    }
                }
                listener.handleStatus(mVideoId, FINISH);
            } catch (Exception e) {
                listener.handleException(new HuodeException(String.valueOf(e.getMessage())), PAUSE);
            }
        }, "cc-download").start();
    }

    private static byte[] read(URL url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        if (c.getResponseCode() != 200) {
            throw new java.io.IOException("video not found: " + c.getResponseCode());
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public void resume() {
        start();
    }

    public void pause() {
        mStopped = true;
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
        mStopped = true;
        if (mListener != null) {
            mListener.handleCancel(mVideoId);
        }
    }
}
