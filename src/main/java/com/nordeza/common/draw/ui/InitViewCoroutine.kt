/*
 * Resets the view for a new session: tips off, GrayMaskView history cleared, AI teaching marked
 * not loaded, then queried again.
 */
package com.nordeza.common.draw.ui

/**
 * 初始化操作
 */
internal class InitViewCoroutine(private val view: PenDrawView) {

    suspend operator fun invoke() {
        view.isNeedShowTips = false
        GrayMaskView.clearHistoryData()
        view.isClear = true
        view.setAiTeachingLoadSuccess(false)
        view.penDrawViewModel.queryAiTeaching()
    }

}
