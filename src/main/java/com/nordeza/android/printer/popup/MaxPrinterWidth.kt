/*
 * Computes the largest allowed printer preview width as the screen width in pixels plus 100 dp
 * converted to pixels.
 */
package com.nordeza.android.printer.popup

import com.nordeza.android.printer.PrinterApp
import com.nordeza.android.printer.utils.DensityUtils
import com.cytaren.customview.ScreenUtils

internal val PrinterPreviewPopup.maxPrinterWidth: Int
    get() {
        return ScreenUtils.getScreenWidth(PrinterApp.context) + DensityUtils.dp2px(100f)
    }
