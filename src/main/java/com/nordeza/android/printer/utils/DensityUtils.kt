/*
 * Converts dp to pixels, rounding half up: 10 dp at density 2.75 gives 28.
 */
package com.nordeza.android.printer.utils

import com.nordeza.android.printer.PrinterApp

object DensityUtils {

    fun dp2px(dp: Float): Int {
        return (dp * PrinterApp.context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
