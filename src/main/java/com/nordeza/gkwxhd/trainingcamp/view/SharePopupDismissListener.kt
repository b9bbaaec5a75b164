/*
 * When the day share popup is dismissed, clears both the clicked and second task ids and rechecks
 * the share task's status silently, whether or not it is finished.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.gkwxhd.trainingcamp.bean.DayTask
import razerdp.basepopup.BasePopupWindow

class SharePopupDismissListener(
    private val taskView: TrainingCampTaskViewPro,
    private val shareTsk: DayTask
) : BasePopupWindow.OnDismissListener() {

    override fun onDismiss() {
        //重置点击状态
        taskView.clickedTaskId = 0
        taskView.secondTaskId = 0
        taskView.checkTaskSilent(shareTsk.id)
    }
}
