/*
 * Handles a sign-in click for a day's task. If the item is for today, it signs in directly. For
 * any other day it needs a nonzero repair count, and otherwise shows a tip popup.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.bean.DayTask
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskListPro
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingTipsPopup

import io.reactivex.functions.Consumer

class TaskFinishSignupClickListener<T>(
    private val viewPro: TrainingCampTaskViewPro,
    private val item: TrainingCampTaskListPro,
    private val signTask: DayTask
) : Consumer<T> {
    override fun accept(t: T) {
        viewPro.clickedTaskId = 0
        viewPro.secondTaskId = 0
        // Clears both selected task ids first, as the other finish listeners do before acting.
        if (viewPro.today == item.day) {
            viewPro.signupCheckTask(signTask.id, item.day)
        } else {
            // A missing member or count is treated as 0 and shows the tip, whose button only
            // dismisses it. Any nonzero count calls signupCheckTask with the same task id and day.
            if ((viewPro.trainingInfo?.current_member?.available_repair_count ?: 0) == 0) {
                TrainingTipsPopup(viewPro.activity, "哎呀！补签卷用完啦，下期训练营记得按时打卡哟！", okBtn = "知道了") {
                    TaskFinishDismissLambda(it)
                }.showPopupWindow()
            } else {
                viewPro.signupCheckTask(signTask.id, item.day)
            }
        }
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
