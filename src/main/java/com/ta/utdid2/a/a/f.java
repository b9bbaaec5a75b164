package com.ta.utdid2.a.a;

/**
 * Key-material transform used by a_2. Its original scrambling is not reproduced (the project
 * decodes no hidden keys), so the bytes pass through unchanged.
 */
public class f {

    public static byte[] a(byte[] bytes) {
        return bytes;
    }
}
