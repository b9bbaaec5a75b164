/*
 * Wraps android.util.Log. The one-argument forms use the tag AiShufa, and String.valueOf turns a
 * null message into "null" so Log never receives null.
 */
package com.nordeza.aishufa.utils;

import android.util.Log;

/**
 * 书法模块的日志，统一 TAG 输出
 */
public class LogUtil {
    private static final String TAG = "AiShufa";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
