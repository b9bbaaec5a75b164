package com.nordeza.common.utils.toast

import android.content.Context
import com.hjq.toast.style.BlackToastStyle

/**
 * Toast style for errors: white text on red.
 */
class RedToastStyle : BlackToastStyle() {
    override fun getBackgroundColor(context: Context): Int = 0xE6E53935.toInt()
}
