package com.nordeza.common.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    /** A short system toast; empty messages are dropped. */
    fun toast(context: Context?, msg: String?) {
        if (context == null || msg.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }
}
