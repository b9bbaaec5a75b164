/*
 * Checks one task through the API from a coroutine, then either shows a score popup or reloads the
 * home data.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingTaskCheckingPopup

class CheckTaskSilent(private val taskId: Int, private val taskView: TrainingCampTaskView) {
    suspend operator fun invoke() {
        // A null anywhere in the response chain leaves complete null and falls to the reload
        // below.
        val complete = TrainingCampApi.api.checkTask(taskId, 1)?.result?.data
        if (complete != null) {
            // Status 1 shows the popup with the earned score, kept on the view, and reloads home
            // data through RefreshHomeAction when it finishes.
            if (complete.status == 1) {
                taskView.checkingPopup = TrainingTaskCheckingPopup(
                    taskView.activity,
                    taskScore = complete.score,
                    justShowBox = true,
                    onFinished = RefreshHomeAction(taskView)
                ).apply { showPopupWindow() }

            } else {
                taskView.viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
            }
        }
        if (complete == null) {
            taskView.viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
        }
    }
}
