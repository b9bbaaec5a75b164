/*
 * Converts dp to pixels with the display density, rounding to the nearest pixel. At density 1.5,
 * 5dp gives 7.5 + 0.5 = 8.0, which becomes 8.
 */
package com.norvono.gkenglishhear.utls

import android.content.Context

/**
 * dp 转 px
 */
object SizeUtils {
    fun dp2px(context: Context, dpValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
