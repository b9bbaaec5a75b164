/*
 * String helpers: a null-or-empty test and a polynomial hash over a string's characters.
 */
package com.ta.utdid2.a.a;

import java.util.regex.Pattern;

public class g {
    private static final Pattern a = Pattern.compile("([\t\r\n])+");

    public static boolean a(String s) {
        return s == null || s.length() <= 0;
    }

    public static int a_12(String s) {
        int stringh = 0;
        if (s.length() > 0) {
            char[] mchs = s.toCharArray();
            for (char m : mchs) {
                // Multiplying by 31 per character, "ab" gives 97*31+98 = 3105; long strings wrap
                // on int overflow, an empty string returns 0 and a null one throws.
                stringh = stringh * 31 + m;
            }
        }
        return stringh;
    }
}
