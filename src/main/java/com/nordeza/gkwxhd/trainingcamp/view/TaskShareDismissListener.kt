/*
 * When the daily share popup closes, it clears both tracked ids. It always checks the share task
 * silently, even if the share is already finished.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskList
import razerdp.basepopup.BasePopupWindow

/**
 *
 * @Description: 每日分享弹窗关闭监听
 */
class TaskShareDismissListener(private val view : TrainingCampTaskView,private val item: TrainingCampTaskList): BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        view.clickedTaskId = 0
        view.secondTaskId = 0
        view.checkTaskSilent(item.shareTaskId)
    }
}
