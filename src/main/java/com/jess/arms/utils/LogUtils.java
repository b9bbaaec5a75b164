/*
 * Sends debug text to logcat, using a fixed tag when the caller gives none.
 */
package com.jess.arms.utils;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "LogUtils";

    public static void debugInfo(String info) {
        debugInfo(DEFAULT_TAG, info);
    }

    public static void debugInfo(String tag, String info) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(info));
    }
}
