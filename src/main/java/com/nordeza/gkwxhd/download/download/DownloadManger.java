/*
 * Downloads one URL to path/name on its own thread with a shared OkHttpClient, posting start,
 * progress, finish, cancel or error to the main looper. cancel sets a volatile flag and cancels
 * the live Call. The failure path uses that flag to report onCancel instead of onError.
 */
package com.nordeza.gkwxhd.download.download;

import android.os.Handler;
import android.os.Looper;

import com.nordeza.gkwxhd.download.callback.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** One file download (DUtil's builder makes it): fetches url into path/name, reporting progress on the main thread. */
public class DownloadManger {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final File file;
    /**
     * Written by the download thread and read by cancel on another thread, hence volatile.
     */
    private volatile Call call;
    private volatile boolean canceled;

    public DownloadManger(String url, String path, String name) {
        this.url = url;
        this.file = new File(path, name);
    }

    public DownloadManger start(final DownloadCallback callback) {
        new Thread(() -> run(callback), "download").start();
        return this;
    }

    /** Stops the download of that address, if it is this one. */
    public void cancel(String url) {
        if (!this.url.equals(url)) {
            return;
        }
        canceled = true;
        if (call != null) {
            call.cancel();
        }
    }

    private void run(DownloadCallback callback) {
        try {
            call = CLIENT.newCall(new Request.Builder().url(url).build());
            // Covers a cancel that came before the Call existed: the call is cancelled now, so
            // execute throws and onCancel is reported.
            if (canceled) {
                call.cancel();
            }
            try (Response response = call.execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the server sends no length, and progress is then
                // reported as 0.
                long total = response.body().contentLength();
                main.post(() -> callback.onStart(0, total, 0));
                // Creates any missing folders of path before the file is opened.
                file.getParentFile().mkdirs();
                long done = 0;
                byte[] buf = new byte[16384];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // A copy of done is made per chunk, since the posted lambda needs an
                        // effectively final value. For example, 512 of 2048 bytes gives 25.0.
                        long d = done;
                        main.post(() -> callback.onProgress(d, total, total > 0 ? d * 100f / total : 0));
                    }
                }
            }
            main.post(() -> callback.onFinish(file));
        } catch (IOException e) {
            if (canceled) {
                main.post(callback::onCancel);
            } else {
                main.post(() -> callback.onError(e.getMessage()));
            }
        }
    }
}
