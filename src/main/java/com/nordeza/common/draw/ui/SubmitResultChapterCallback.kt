/*
 * Submits the chapter picked by position from an AI teaching submit result: the chapter is turned
 * into JSON and sent through the view model, then a progress event is posted.
 */
package com.nordeza.common.draw.ui

import com.blankj.utilcode.util.GsonUtils
import com.nordeza.common.draw.bean.AiTeachingSubmitResult
import com.nordeza.common.draw.bean.BaseKouyuJson
import com.nordeza.common.support.Event
import com.nordeza.common.utils.EventBusUtils

/**
 * 选择章节之后回调
 */
internal class SubmitResultChapterCallback(
    private val result: BaseKouyuJson<AiTeachingSubmitResult>,
    private val view: PenDrawView
) :
    (Int) -> Unit {
    override fun invoke(position: Int) {
        // Null data, a missing chapter list or an out-of-range position, such as 3 in a list of 3,
        // does nothing.
        result.data
            ?.my_submitAiJiaoFu
            ?.selectChapters
            ?.getOrNull(position)?.let {
                val chapterJson = GsonUtils.toJson(it)
                view.penDrawViewModel.submitAiTeachingBySubChapter(chapterJson)
                EventBusUtils.postEvent(Event.ProgressBarBean(0))
            }
    }

}
