/*
 * Clears the drawing canvas, then redraws all stored line data onto it.
 */
package com.nordeza.common.draw.ui

/**
 * 清除当前页数据
 */
internal class ClearPageDataCoroutine(private val view: PenDrawView) {
    suspend operator fun invoke() {
        view.drawView.clearAll()
        view.drawAllLineData()
    }
}
