/*
 * Delegates straight to saveStrokeData on the receiver view and does nothing else.
 */
package com.nordeza.common.draw.ui

suspend fun GrayMaskView.initViewSaveStrokeData() {
    saveStrokeData()
}
