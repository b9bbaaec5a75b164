/*
 * Sends debug-level messages to logcat under a given tag or a default one; the long variants cut
 * the text into pieces of at most MAX_LENGTH characters and log each piece as its own line.
 */
package com.cytaren.base.utils;

import android.util.Log;

/**
 * Debug logging; long texts are split so logcat does not cut them.
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "LogUtils";
    private static final int MAX_LENGTH = 3000;

    public static void debugInfo(String info) {
        debugInfo(DEFAULT_TAG, info);
    }

    public static void debugInfo(String tag, String info) {
        Log.d(tag, String.valueOf(info));
    }

    public static void debugLongInfo(String info) {
        debugLongInfo(DEFAULT_TAG, info);
    }

    public static void debugLongInfo(String tag, String info) {
        String text = String.valueOf(info);
        // A 7000-character text logs as 3000, 3000 and 1000 characters; null becomes the text
        // "null", and an empty string logs nothing.
        for (int i = 0; i < text.length(); i += MAX_LENGTH) {
            Log.d(tag, text.substring(i, Math.min(text.length(), i + MAX_LENGTH)));
        }
    }
}
