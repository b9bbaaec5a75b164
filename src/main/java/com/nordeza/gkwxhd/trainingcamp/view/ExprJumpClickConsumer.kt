/*
 * Handles a click on an experience task entry. It records the click on the task view, navigates to
 * the experience page from the view's activity, and then plays a click sound. The emitted value is
 * ignored.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.app.Activity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.bean.DayTask
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskListPro
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils
import io.reactivex.functions.Consumer

class ExprJumpClickConsumer<T>(
    private val taskView: TrainingCampTaskViewPro,
    private val exprItem: DayTask?,
    private val item: TrainingCampTaskListPro
) : Consumer<T> {
    override fun accept(o: T) {
        //记录体验任务的点击
        taskView.clickedTaskId = taskView.exprJumpClicked
        (taskView.activity as? Activity)?.run {
            //有记录时带上期数、天数和年级跳转
            if (exprItem?.training_task_result?.training_record?.status == 1) {
                // A training record with status 1 selects the detailed jump with the current term
                // number, the list item's day and the member grade; a missing term or grade
                // becomes 0.
                TrainingJumpUtils.navigation2Expr(
                    this,
                    taskView.trainingInfo?.current_term?.no ?: 0,
                    item.day, taskView.trainingInfo?.current_member?.grade ?: 0
                )
            } else {
                // With no such record, or with a null exprItem, all three values are passed as 0.
                TrainingJumpUtils.navigation2Expr(this, 0, 0, 0)
            }
        }
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
