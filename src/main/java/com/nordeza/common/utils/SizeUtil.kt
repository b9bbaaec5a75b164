package com.nordeza.common.utils

import android.content.Context

object SizeUtil {

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Millimetres to pixels at the given density, 25.4 mm to the inch.
     */
    @JvmStatic
    fun mmToPx(mm: Float, densityDpi: Int): Float = mm * densityDpi / 25.4f

    /**
     * Density-independent pixels to pixels.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}
