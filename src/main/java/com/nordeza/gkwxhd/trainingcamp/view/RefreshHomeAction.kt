/*
 * Reloads the task home data from the view model when invoked as a callback.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi

class RefreshHomeAction(private val taskView: TrainingCampTaskView) : () -> Unit {
    override fun invoke() {
        taskView.viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
    }
}
