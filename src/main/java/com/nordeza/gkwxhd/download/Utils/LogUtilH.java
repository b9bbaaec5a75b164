/*
 * Thin wrappers over android.util.Log with a default tag, plus a JSON logger that indents objects
 * and arrays by two spaces.
 */
package com.nordeza.gkwxhd.download.Utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/** Log helper of the download and app code: messages under one tag, JSON pretty-printed. */
public class LogUtilH {
    private static final String TAG = "LogUtilH";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void json(String json) {
        json(TAG, json);
    }

    public static void json(String tag, String json) {
        // String.valueOf turns a null into the text null, so null input is logged instead of
        // throwing.
        String text = String.valueOf(json).trim();
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (Exception ignored) {
        }
        // Text that is not JSON, or fails to parse, is logged unchanged apart from trimming.
        Log.d(tag, text);
    }
}
