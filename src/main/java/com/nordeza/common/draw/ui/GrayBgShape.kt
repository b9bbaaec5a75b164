/*
 * Lazily builds one shared drawable with a 1-pixel gray stroke and a translucent dark fill.
 */
package com.nordeza.common.draw.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

private val grayBgShape by lazy {
    GradientDrawable().apply {
        setStroke(1, Color.parseColor("#808080"))
        setColor(Color.parseColor("#22000000"))
    }
}
