/*
 * Moves the task pager without animation to the page held in a shared IntRef and syncs the step
 * indicator to that page. It may then open the daily share popup. The IntRef is read when run
 * executes, so its value can change after construction.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.net.Uri
import android.view.View
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingDaySharePopup
import com.cytaren.base.utils.UserInfoUtils
import kotlin.jvm.internal.Ref

class ViewPagerTaskRunnable(private val currentPage: Ref.IntRef,private val view : TrainingCampTaskView): Runnable{
    override fun run() {
        LogUtil.d("任务列表 viewPagerTask：taskPos：${currentPage.element}")
        view.binding.viewPagerTask.setCurrentItem(currentPage.element, false)
        val index = view.getCurrentPositionDayStep(currentPage.element)
        // An index of -1 from getCurrentPositionDayStep hides the indicator. Any other index is
        // shown as the current step.
        if (index == -1) {
            view.binding.stepIndicator.visibility = View.GONE
        } else {
            view.binding.stepIndicator.visibility = View.VISIBLE
            view.binding.stepIndicator.setCurrentStep(index)
        }
        //处理分享弹窗
        if (view.secondTaskId != 0 && currentPage.element != -1) {
            val taskListInfo = view.taskList[currentPage.element]
            val tasks = taskListInfo.tasks
            if (tasks?.isNotEmpty() == true && tasks.size > 1 && tasks[1].taskId == view.secondTaskId && tasks[1].finished && !taskListInfo.shareFinished) {
                //跳转分享
                val shareUrl = TrainingCampApi.TRAINING_CAMP_POSTER_URL + "?type=${TrainingCampApi.TASK_TYPE}&task_id=${taskListInfo.shareTaskId}&member_id=${view.trainingInfo?.current_member?.id}&term_id=${view.currentTermId}&term_type=${TrainingCampApi.TASK_TYPE}&username=${Uri.encode(UserInfoUtils.getUserName())}&day=${taskListInfo.day}&title=${Uri.encode(taskListInfo.tasks?.get(0)?.title)}&title=${Uri.encode(taskListInfo.tasks?.get(1)?.title)}"

                val dailySharePop = TrainingDaySharePopup(view.activity, shareUrl, taskListInfo.shareScore, taskListInfo.shareTaskId)
                // The listener clears the tracked ids on close and rechecks the share task.
                dailySharePop.onDismissListener = TaskShareDismissListener(view, taskListInfo)
                dailySharePop.showPopupWindow()
            }
        }
    }
}
