package com.nordeza.gkwxhd.paperanalysis.utils;

import android.util.Log;

/** The module's log helper: tag "paper" unless one is given. */
public class LogUtil {
    private static final String TAG = "paper";

    public static void d(String msg) { Log.d(TAG, msg); }

    public static void w(String msg) { Log.w(TAG, msg); }

    public static void e(String msg) { Log.e(TAG, msg); }

    public static void e(String tag, String msg) { Log.e(tag, msg); }
}
