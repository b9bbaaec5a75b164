/*
 * Copies the bytes at url into the file at path on this thread, 8 KB at a time, then calls the
 * listener from the same thread.
 */
package com.brabevio.voicelib.player;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves the audio at an address into a file, then tells the listener the file or the failure.
 */
public class DownloadStreamThread extends Thread {
    private final String url;
    private final String path;
    private final DownloadListener listener;

    public interface DownloadListener {
        void onSuccess(String file);

        void onError(String msg);
    }

    public DownloadStreamThread(String url, String path, DownloadListener listener) {
        super("tts-download");
        this.url = url;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Both streams close before either callback runs; an existing file at path is overwritten.
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // A failure partway through can leave a partial file at path, and onSuccess is then
            // skipped.
            listener.onError(String.valueOf(e.getMessage()));
            return;
        }
        listener.onSuccess(path);
    }
}
