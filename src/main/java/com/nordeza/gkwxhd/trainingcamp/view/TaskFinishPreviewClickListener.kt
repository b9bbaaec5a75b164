/*
 * When clicked, opens the preview screen for the task record's media list, starting at index 0.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.bean.DayTask

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

class TaskFinishPreviewClickListener<T>(
    private val exprTask: Ref.ObjectRef<DayTask?>,
    private val viewPro: TrainingCampTaskViewPro
) : Consumer<T> {
    override fun accept(t: T) {
        // Nothing opens when the task, result, record or media list is null. The click sound plays
        // either way.
        exprTask.element?.training_task_result?.training_record?.medias?.let {
            viewPro.startPreviewActivity(0, it)
        }
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
