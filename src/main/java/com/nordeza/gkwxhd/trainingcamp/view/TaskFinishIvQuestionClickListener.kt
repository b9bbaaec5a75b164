/*
 * When clicked, shows the task record's check comment in a popup anchored to the ivQuestion image,
 * then plays the click sound.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.widget.ImageView

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.bean.DayTask

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

class TaskFinishIvQuestionClickListener<T>(
    private val exprTask: Ref.ObjectRef<DayTask?>,
    private val viewPro: TrainingCampTaskViewPro,
    private val ivQuestion: ImageView
) : Consumer<T> {
    override fun accept(t: T) {
        // The holder is read at click time, not at construction. A null task, result, record or
        // comment skips the popup silently.
        exprTask.element?.training_task_result?.training_record?.checkComment?.let {
            viewPro.showPopComments(ivQuestion, it)
        }
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
