/*
 * Collects a whole InputStream into a byte array.
 */
package com.nordeza.gkwxhd.dotread.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtils {

    /** Reads the stream to its end and closes it. */
    public static byte[] toByteArray(InputStream in) throws IOException {
        // Listing in inside the try closes the caller's stream as well, even when a read throws.
        // Data is copied 4096 bytes at a time until read returns -1.
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
