/*
 * Completes a task through the API without navigating, then refreshes the home info. A status of 1
 * shows a score popup, and the refresh runs from its onFinished callback. Any other status, or a
 * null response or data, refreshes at once.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import androidx.appcompat.app.AppCompatActivity
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingTaskCheckingPopup

/**
 * 直接完成任务，不跳转
 */
suspend fun TrainingCampTaskViewPro.checkTaskSilent(id: Int) {
    // Exceptions from this call are not caught here, so they propagate to the calling coroutine.
    val checkTask = TrainingCampApi.getApi().checkTask(id, 1)
    val checkTodayTask = checkTask?.result?.data
    if (checkTodayTask != null) {
        if (checkTodayTask.status == 1) {
            // Kept in the view's checkingPopup field; the cast throws ClassCastException if
            // activity is not an AppCompatActivity.
            checkingPopup = TrainingTaskCheckingPopup(
                activity as AppCompatActivity,
                taskScore = checkTodayTask.score,
                justShowBox = true,
                onFinished = { viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE) })
            checkingPopup?.showPopupWindow()
        } else {
            viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
        }
    }
    if (checkTodayTask==null){
        viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
    }
}
