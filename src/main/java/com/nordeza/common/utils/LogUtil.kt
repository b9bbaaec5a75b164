/*
 * Each level's one-argument form forwards to its two-argument form, which writes through
 * android.util.Log at that level.
 */
package com.nordeza.common.utils

import android.util.Log

/**
 * Log output for the shared library; the one-argument forms log under the "LogUtil" tag.
 */
object LogUtil {

    private const val TAG = "LogUtil"

    @JvmStatic
    fun d(msg: String?) {
        d(TAG, msg)
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        // For a null message, toString gives the text "null", so Log always receives a non-null
        // message.
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun i(msg: String?) {
        i(TAG, msg)
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag, msg.toString())
    }

    @JvmStatic
    fun w(msg: String?) {
        w(TAG, msg)
    }

    @JvmStatic
    fun w(tag: String?, msg: String?) {
        Log.w(tag, msg.toString())
    }

    @JvmStatic
    fun e(msg: String?) {
        e(TAG, msg)
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg.toString())
    }
}
