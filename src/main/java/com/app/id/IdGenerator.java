/*
 * Builds string IDs from the current time in milliseconds, written in a 64-symbol alphabet. When
 * several calls fall in the same millisecond, the later ones get a dot and an encoded counter
 * appended so that each ID differs.
 */
package com.app.id;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class IdGenerator {

    private static char[] alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();
    private static int base = alphabet.length;

    private static int sequence = 0;
    private static String lastStamp;
    private static Map<Character, Integer> digitIndex;

    static {
        digitIndex = new HashMap<>(base);
        for (int i = 0; i < base; i++) { digitIndex.put(alphabet[i], i); }
    }

    /** 编码 */
    public static String encode(long n) {
        StringBuilder builder = new StringBuilder();
        do {
            // Digits come out least significant first, so each one is inserted at the front. For
            // example, 65 gives 65 % 64 = 1 and then 1, which reads "11". The do-while makes 0
            // encode as "0".
            builder.insert(0, alphabet[(int)(n % base)]);
            n /= base;
        } while (n > 0);
        return builder.toString();
    }

    /** 获取下一个ID */
    public static synchronized String nextId() {
        String stamp = encode(new Date().getTime());
        if (!stamp.equals(lastStamp)) {
            sequence = 0;
            lastStamp = stamp;
            return stamp;
        }
        // The second call in a millisecond returns stamp.0, the third stamp.1, and so on. The
        // method is synchronized so that sequence and lastStamp change together.
        return stamp + '.' + encode(sequence++);
    }

}
