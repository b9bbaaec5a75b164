/*
 * Popup callback that routes to /AppModule/TrainingExprPage with the selected day's task data,
 * then dismisses the popup.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.router.RouterUtils
import razerdp.basepopup.BasePopupWindow

/**
 * 弹窗回调：跳转当天任务页面并关闭弹窗
 */
class SignupDayDialogAction(private val taskView: TrainingCampTaskView, private val day: Int) : (BasePopupWindow) -> Unit {
    override fun invoke(dialog: BasePopupWindow) {
        val taskList = taskView.findCurrentDayTaskList(taskView.taskList, day)
        // With no task list for the day nothing is routed, but the popup is still dismissed below.
        if (taskList != null) {
            RouterUtils.build("/AppModule/TrainingExprPage")
                .bundleBuilder()
                .putInt("term_id", taskView.trainingInfo?.current_member?.term_id ?: 0)
                .putInt("member_id", taskView.trainingInfo?.current_member?.id ?: 0)
                .putInt("task_id", taskList.exprTaskId)
                .putInt("task_score", taskList.exprScore)
                .navigation(taskView.activity)
        }
        dialog.dismiss()
    }
}
