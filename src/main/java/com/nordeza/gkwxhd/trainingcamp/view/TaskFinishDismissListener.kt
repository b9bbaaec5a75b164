/*
 * When the homework-finished popup closes, it clears the clicked task id. It then checks the share
 * task silently, but only while the item's share is unfinished.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskList
import razerdp.basepopup.BasePopupWindow

/**
 * @Description: 作业完成弹窗关闭监听
 */
class TaskFinishDismissListener(private val view : TrainingCampTaskView,private val item: TrainingCampTaskList): BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        view.clickedTaskId = 0
        if (!item.shareFinished)
            view.checkTaskSilent(item.shareTaskId)
    }
}
