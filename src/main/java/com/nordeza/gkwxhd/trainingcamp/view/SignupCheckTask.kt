/*
 * Checks in a signup task through the training camp API and reacts to the result on the task view.
 * With result data, it shows a checking popup whose reward animates toward the current reward
 * score label; dismissing that popup plays a sound and opens a tips popup that leads to the day's
 * record dialog. A missing result or an error refreshes home info, and an error is also shown as a
 * toast.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingTaskCheckingPopup
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingTipsPopup
import com.cytaren.base.utils.ViewLocationHelper
import razerdp.basepopup.BasePopupWindow

suspend fun TrainingCampTaskView.signupCheckTaskCoroutine(signupTaskId: Int, day: Int) {
    // A null response leaves both error and data null, so the flow falls through to the home info
    // refresh below.
    val checkTaskResponse = TrainingCampApi.api.checkTask(signupTaskId, 1)
    val error = checkTaskResponse?.err

    if (error == null) {
        val taskCheckResultData = checkTaskResponse?.result?.data
        if (taskCheckResultData != null) {
            // The score label's screen rectangle is the end point of the popup's reward animation.
            val viewRectOnScreen = ViewLocationHelper.getViewRectOnScreen(binding.tvCurrentRewardScore)
            checkingPopup = TrainingTaskCheckingPopup(
                activity,
                endRect = viewRectOnScreen,
                taskScore = taskCheckResultData.score,
                justShowBox = true,
                onFinished = RefreshHomeAction(this)
            ).also {
                // After the reward animation: play the success sound and offer to record what was learned
                it.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        AudioUtils.openAssetMusics(activity, "training/signup_task_success.mp3")
                        TrainingTipsPopup(
                            activity,
                            "太棒啦！今天的学习已经学完了，想必你一定有很多收获吧，趁热打铁快去记录下来！",
                            true,
                            okBtn = "去记录收获",
                            onOkClick = SignupDayDialogAction(this@signupCheckTaskCoroutine, day)
                        ).showPopupWindow()
                    }

                })
            }
            checkingPopup?.showPopupWindow()
        }

        if (taskCheckResultData == null) {
            viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
        }
    }

    if (error != null) {
        // Falls back to a fixed retry message when the error carries no message of its own.
        activity.toast(error.message ?: "哎呀~ 签到失败了，请重试")
        viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
    }
}
