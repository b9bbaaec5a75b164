// Stand-in for Vitamio's io.vov.vitamio.utils.StringUtils (the library is not served): the time and text helpers
// the app calls.
package io.vov.vitamio.utils;

import java.util.Locale;

public class StringUtils {
    /** Milliseconds as [h:]mm:ss. */
    public static String generateTime(long millis) {
        long seconds = millis / 1000;
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Milliseconds as minutes and seconds, mm:ss. */
    public static String generateMinutes(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
