/*
 * Restarts the add-to-queue animation on the preview popup by calling its startAnimation.
 */
package com.nordeza.android.printer.popup

internal fun PrinterPreviewPopup.restartAddToPrinterQueueAnimation() {
    // 播放动画
    startAnimation()
}
