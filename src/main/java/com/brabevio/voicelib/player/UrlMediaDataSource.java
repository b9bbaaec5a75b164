/*
 * Serves a MediaPlayer from memory: the first readAt or getSize downloads the whole response at
 * url into one array, and later reads copy slices of it. close drops the array, so a read after it
 * downloads again.
 */
package com.brabevio.voicelib.player;

import android.media.MediaDataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Audio bytes read from an address once, for a MediaPlayer to play from memory.
 */
public class UrlMediaDataSource extends MediaDataSource {
    private final String url;
    private byte[] data;

    public UrlMediaDataSource(String url) {
        this.url = url;
    }

    /**
     * Synchronized so concurrent first reads trigger a single download; a failed one leaves data
     * null and the next read retries.
     */
    private synchronized byte[] data() throws IOException {
        if (data == null) {
            try (InputStream in = new URL(url).openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                data = out.toByteArray();
            }
        }
        return data;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        byte[] bytes = data();
        if (position >= bytes.length) {
            return -1;
        }
        // For example, 100 bytes held, position 90 and size 16 give 10 bytes copied.
        int count = (int) Math.min(size, bytes.length - position);
        System.arraycopy(bytes, (int) position, buffer, offset, count);
        return count;
    }

    @Override
    public long getSize() throws IOException {
        return data().length;
    }

    @Override
    public synchronized void close() throws IOException {
        data = null;
    }
}
