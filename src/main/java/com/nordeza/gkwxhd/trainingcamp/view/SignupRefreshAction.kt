/*
 * Reloads the home data for the task type when invoked, as a refresh callback.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi

/**
 * 刷新首页
 */
class SignupRefreshAction(private val taskView: TrainingCampTaskView) : () -> Unit {
    override fun invoke() {
        taskView.viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
    }
}
