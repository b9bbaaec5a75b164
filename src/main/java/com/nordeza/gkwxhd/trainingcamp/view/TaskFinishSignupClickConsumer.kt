/*
 * Handles check-in. If the item's day equals today, signupCheckTask is called directly. A past day
 * is a make-up that needs repair count left, and both tracked ids are cleared first.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskList
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingTipsPopup
import io.reactivex.functions.Consumer

/**
 * @Description: 打卡或补签点击
 */
class TaskFinishSignupClickConsumer(private val view : TrainingCampTaskView,private val item: TrainingCampTaskList): Consumer<Any> {
    override fun accept(t: Any?) {
        view.clickedTaskId = 0
        view.secondTaskId = 0
        if (view.today == item.day) {
            view.signupCheckTask(item.signupTaskId, item.day)
        } else {
            // A missing member or count is read as 0, which shows the tips popup and sends no
            // request. Any other count, negative included, goes on to signupCheckTask.
            if ((view.trainingInfo?.current_member?.available_repair_count ?: 0) == 0) {
                val tipsPopup = TrainingTipsPopup(
                    view.activity,
                    "哎呀！补签卷用完啦，下期训练营记得按时打卡哟！",
                    okBtn = "知道了",
                    onOkClick = { it.dismiss() }
                )
                tipsPopup.showPopupWindow()
            } else {
                view.signupCheckTask(item.signupTaskId, item.day)
            }
        }
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
