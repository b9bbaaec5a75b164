/*
 * Handles a click on a day's experience task. It reads the task from a shared mutable holder when
 * the click happens, so later reassignments of the holder are seen. It then either moves the task
 * pager forward or opens the experience page, and it plays the click sound in every case.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.router.RouterUtils
import com.nordeza.gkwxhd.trainingcamp.bean.DayTask

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

class TaskFinishExprClickListener<T>(
    private val exprTask: Ref.ObjectRef<DayTask?>,
    private val viewPro: TrainingCampTaskViewPro
) : Consumer<T> {
    override fun accept(t: T) {
        // A finished task moves the pager on by one page. A null task or a null finished flag
        // falls through to the next branch.
        if ((exprTask.element?.finished) == true) {
            viewPro.binding.viewPagerTask.currentItem += 1
        } else if ((exprTask.element?.id ?: 0) != 0){
            // Resets the view's clicked and second task ids before navigating. Missing term or
            // member ids are sent as 0.
            viewPro.clickedTaskId = 0
            viewPro.secondTaskId = 0
            RouterUtils.build("/AppModule/TrainingExprPage").bundleBuilder()
                .putInt("term_id", viewPro.trainingInfo?.current_member?.term_id ?: 0)
                .putInt("member_id", viewPro.trainingInfo?.current_member?.id ?: 0)
                .putInt("task_id", exprTask.element?.id ?: 0)
                .putInt("task_score", exprTask.element?.score ?: 0)
                .navigation(viewPro.activity)
        }
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
