/*
 * Stores the newly loaded bitmap on the preview popup before recalculating the preprint paper
 * length.
 */
package com.nordeza.android.printer.popup

import android.graphics.Bitmap

internal fun PrinterPreviewPopup.onBitmapLoaded(bitmap: Bitmap) {
    this.bitmap = bitmap
    // 计算预打印纸张高度
    calculatePreprintPaperLength()
}
