/*
 * Lazily builds one shared drawable with a 1-pixel dark red stroke and a translucent red fill.
 */
package com.nordeza.common.draw.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

private val redBgShape by lazy {
    GradientDrawable().apply {
        setStroke(1, Color.parseColor("#800000"))
        setColor(Color.parseColor("#33FA3514"))
    }
}
