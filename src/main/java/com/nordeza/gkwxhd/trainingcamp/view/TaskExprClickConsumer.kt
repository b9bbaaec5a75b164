/*
 * Handles a click on a task's homework entry: it records the clicked id on the shared view, opens
 * the homework share page and plays the click sound.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskList
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils
import io.reactivex.functions.Consumer

/**
 *
 * @Description: 作业入口点击
 */
class TaskExprClickConsumer(private val view : TrainingCampTaskView,private val item: TrainingCampTaskList): Consumer<Any> {
    override fun accept(t: Any?) {
        view.clickedTaskId = view.exprJumpClicked
        //跳转作业分享页
        if (item.exprStatus == 1) {
            // An exprStatus of 1 passes the current term number, the item's day and the member's
            // grade, each 0 when missing. Any other status passes all zeros.
            TrainingJumpUtils.navigation2Expr(view.activity, view.trainingInfo?.current_term?.no ?: 0, item.day, view.trainingInfo?.current_member?.grade ?: 0)
        } else {
            TrainingJumpUtils.navigation2Expr(view.activity, 0,0,0)
        }
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
