/*
 * Moves the task pager to the page held in a shared IntRef, then updates the step indicator. When
 * the day's second task matches secondTaskId and is finished, it also offers the day share popup.
 * The page is read from the IntRef when run() executes, so the value seen is whatever the holder
 * holds at that moment.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.net.Uri
import android.view.View
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingDaySharePopup
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingTaskUtils
import com.cytaren.base.utils.UserInfoUtils
import kotlin.jvm.internal.Ref

class ViewPagerTaskProRunnable(
    private val currentPage: Ref.IntRef,
    private val taskView: TrainingCampTaskViewPro
) : Runnable {
    override fun run() {
        LogUtil.d("任务列表 viewPagerTask：taskPos：${currentPage.element}")
        // Passing false switches pages without a scroll animation.
        taskView.binding.viewPagerTask.setCurrentItem(currentPage.element, false)

        // A step of -1 hides the step indicator; any other value is shown as the current step.
        val currentStep = taskView.getCurrentPositionDayStep(currentPage.element)
        if (currentStep == -1) {
            taskView.binding.stepIndicator.visibility = View.GONE
        } else {
            taskView.binding.stepIndicator.visibility = View.VISIBLE
            taskView.binding.stepIndicator.setCurrentStep(currentStep)
        }

        // The popup path needs a nonzero secondTaskId and a page other than -1, since -1 would
        // index taskList out of bounds.
        if (taskView.secondTaskId != 0 && currentPage.element != -1) {
            taskView.taskList[currentPage.element].let { item ->
                if (item.otherTasks.isNotEmpty()) {
                    val shareTsk = TrainingTaskUtils.getDayTask("training_share", item.otherTasks)
                    // The popup shows only when otherTasks contains an unfinished "training_share"
                    // task and the second list task (index 1) has the id in secondTaskId and is
                    // finished. The size > 1 check guards that index.
                    if ((shareTsk != null) &&
                        item.listTasks.isNotEmpty() &&
                        item.listTasks.size > 1 &&
                        item.listTasks[1].id == taskView.secondTaskId &&
                        item.listTasks[1].finished &&
                        !shareTsk.finished
                    ) {
                        //元素增加分享弹窗
                        var url = TrainingCampApi.TRAINING_CAMP_POSTER_URL +
                                "?type=${TrainingCampApi.TASK_TYPE}&task_id=${shareTsk.id}" +
                                "&member_id=${taskView.trainingInfo?.current_member?.id}" +
                                "&term_id=${taskView.currentTermId}&term_type=${TrainingCampApi.TASK_TYPE}" +
                                "&username=${Uri.encode(UserInfoUtils.getUserName())}&day=${item.day}"

                        // Each list task adds its own encoded title parameter, so two tasks A and
                        // B append &title=A&title=B.
                        for (task in item.listTasks) {
                            url += "&title=${Uri.encode(task.title)}"
                        }

                        TrainingDaySharePopup(
                            taskView.activity, url, shareTsk.score, shareTsk.id
                        ).apply {
                            // The dismiss listener resets secondTaskId to 0, so a later run()
                            // skips this popup until a new second task id is set.
                            setOnDismissListener(SharePopupDismissListener(taskView, shareTsk))
                        }.showPopupWindow()
                    }
                }
            }
        }
    }
}
