/*
 * Adapts the chapter popup listener: a chosen position goes to the given callback, and a report
 * request opens the report page with the result URL.
 */
package com.nordeza.common.draw.ui

import com.nordeza.common.popup.SelectChapterPopup

/**
 * 回调目录选择回调
 */
class SelectChapterListener(private val callback: (Int) -> Unit,
                            private val view: PenDrawView) :
    SelectChapterPopup.ChapterListener {
    override fun onSelected(position: Int) {
        callback(position)
    }

    override fun onReporter(resultUrl: String?) {
        view.jumpToAiTeachingReporterPageWithResultUrl(resultUrl)
    }

}
