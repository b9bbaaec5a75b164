/*
 * Thin gate over android.util.Log: each method forwards to the matching Log level only while the
 * static debugLogOn flag is set. It prefixes the caller's tag with a fixed string.
 */
package com.brabevio.opus;

import android.util.Log;

public class SDKLogUtil {

    private static final String TAG = "Turing-SDK\t\t";

    /**
     * Static and shared by all callers with no synchronization. It defaults to false, so nothing
     * is logged until setDebugLogOn(true) is called.
     */
    private static boolean debugLogOn;

    public static void d(String tag, String info) {
        if(debugLogOn) Log.d(TAG+tag,info);
    }

    public static void e(String tag, String info) {
        if(debugLogOn) Log.e(TAG+tag,info);
    }

    public static void i(String tag, String info) {
        if(debugLogOn) Log.i(TAG+tag,info);
    }

    public static boolean isDebugLogOn() {
        return debugLogOn;
    }

    public static void setDebugLogOn(boolean debugLogOn) {
        SDKLogUtil.debugLogOn = debugLogOn;
    }

    public static void v(String tag, String info) {
        if(debugLogOn) Log.v(TAG+tag,info);
    }

    public static void w(String tag, String info) {
        if(debugLogOn) Log.w(TAG+tag,info);
    }

    public static void d(String tag, String info, Throwable throwable) {
        if(debugLogOn) Log.d(TAG+tag,info,throwable);
    }

    public static void e(String tag, String info, Throwable throwable) {
        if(debugLogOn) Log.e(TAG+tag,info,throwable);
    }

    public static void i(String tag, String info, Throwable throwable) {
        if(debugLogOn) Log.i(TAG+tag,info,throwable);
    }

    public static void v(String tag, String info, Throwable throwable) {
        if(debugLogOn) Log.v(TAG+tag,info,throwable);
    }

    public static void w(String tag, String info, Throwable throwable) {
        if(debugLogOn) Log.w(TAG+tag,info,throwable);
    }

    /**
     * Joins both messages with a semicolon into one debug entry; for example, ("a","b") logs
     * "a;b".
     */
    public static void d(String tag, String info1, String info2) {
        if(debugLogOn) Log.d(TAG+tag,info1 + ";" + info2);
    }
}
