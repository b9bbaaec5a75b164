/*
 * When a share popup is dismissed, clears the view's clicked task id and, only if the share task
 * is still unfinished, rechecks its status silently.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.gkwxhd.trainingcamp.bean.DayTask
import razerdp.basepopup.BasePopupWindow

class FinishShareDismissListener(
    private val taskView: TrainingCampTaskViewPro,
    private val shareTask: DayTask
) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        //重置点击状态
        taskView.clickedTaskId = 0
        if (!shareTask.finished) {
            taskView.checkTaskSilent(shareTask.id)   //静默检查分享任务的状态
        }
    }
}
