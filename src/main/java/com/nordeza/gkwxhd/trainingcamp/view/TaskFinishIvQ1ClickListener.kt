/*
 * When clicked, shows the task record's check comment in a popup anchored to the ivQ1 image, then
 * plays the click sound.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.widget.ImageView

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.bean.DayTask

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

class TaskFinishIvQ1ClickListener<T>(
    private val exprTask: Ref.ObjectRef<DayTask?>,
    private val viewPro: TrainingCampTaskViewPro,
    private val ivQ1: ImageView
) : Consumer<T> {
    override fun accept(t: T) {
        // The task is read from the shared holder at click time. If any link up to checkComment is
        // null, no popup is shown.
        exprTask.element?.training_task_result?.training_record?.checkComment?.let {
            viewPro.showPopComments(ivQ1, it)
        }
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
