package com.ta.utdid2.a.a;

import android.util.Base64;

/**
 * Base64 for this package, on android.util.Base64 (same flags).
 */
public class b_2 {

    public static byte[] decode(byte[] input, int flags) {
        return Base64.decode(input, flags);
    }
}
