/*
 * Acts as an (Int) -> Unit callback for a task's check action, either opening a course-choosing
 * popup or navigating with the task's jump data.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingCourseChoosePopup
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingTaskUtils

class CheckTaskAction(private val typable: String, private val taskView: TrainingCampTaskView) : (Int) -> Unit {
    override fun invoke(taskId: Int) {
        // For this type taskId is ignored and the popup's callback handles navigation.
        if (typable == "goodsfor7days") {
            val window = TrainingCourseChoosePopup(taskView.activity, CheckTaskNavigationCallback(taskView, typable))
            window.showPopupWindow()
            return
        }
        val task = TrainingTaskUtils.getDayTaskByTaskId(taskId, taskView.taskSourceList)
        val jump = task?.extra
        // A missing task or one without extra data does nothing.
        if (task != null && jump != null) {
            TrainingJumpUtils.navigation(taskView.activity, jump.action, jump.schema, task.typable)
        }
    }

}
