/*
 * Runs the check-in for a signup task: calls checkTask with the task id and 1, and on a returned
 * data bean shows a checking popup that aims at the current reward score view. When that popup is
 * dismissed it plays a success sound and opens a tips popup, whose button leads to the experience
 * page for the day's record or summary task. Error responses show a toast and reload the home
 * info.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.router.RouterUtils
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingTaskCheckingPopup
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingTipsPopup
import com.cytaren.base.utils.ViewLocationHelper
import razerdp.basepopup.BasePopupWindow

internal suspend fun checkSignupTask(
    pro: TrainingCampTaskViewPro,
    signupTaskId: Int,
    day: Int
) {
    // A null response leaves both err and bean null, so control falls through to the reload at the
    // bean == null check.
    val res = TrainingCampApi.api.checkTask(signupTaskId, 1)
    val err = res?.err
    if (err == null) {
        val bean = res?.result?.data
        if (bean != null) {
            // The on-screen rect of the current reward score view is the popup's endRect, the
            // point its box aims at.
            val rect = ViewLocationHelper.getViewRectOnScreen(pro.binding.tvCurrentRewardScore)
            // Stored on pro rather than held locally, so pro keeps a reference to the popup while
            // it is showing.
            pro.checkingPopup = TrainingTaskCheckingPopup(
                pro.activity,
                endRect = rect,
                taskScore = bean.score,
                justShowBox = true
            ) {
                // This reload runs only through the popup's callback; the bean == null and error
                // branches reload on their own.
                pro.viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE) // 打卡成功后需要刷新数据
            }
            // The listener is attached before the popup is shown further down, so its dismissal
            // always triggers the sound and the tips.
            pro.checkingPopup?.setOnDismissListener(object :
                BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    AudioUtils.openAssetMusics(pro.activity, "training/signup_task_success.mp3")
                    TrainingTipsPopup(
                        pro.activity,
                        "太棒啦！今天的学习已经学完了，想必你一定有很多收获吧，趁热打铁快去记录下来！",
                        closeVisible = true,
                        okBtn = "去记录收获"
                    ) {
                        // For example, when day equals MAX_DAY this looks for the
                        // "training_summary" task of that day; any other day looks for
                        // "training_record".
                        val task = pro.findCurrentDayTaskList(
                            pro.taskList,
                            if (day == TrainingCampApi.MAX_DAY) "training_summary" else "training_record",
                            day
                        )
                        // With no matching task the button only closes the tips popup.
                        if (task != null) {
                            // A missing trainingInfo or current_member sends 0 for term_id and
                            // member_id.
                            RouterUtils.build("/AppModule/TrainingExprPage").bundleBuilder()
                                .putInt(
                                    "term_id",
                                    pro.trainingInfo?.current_member?.term_id ?: 0
                                )
                                .putInt(
                                    "member_id",
                                    pro.trainingInfo?.current_member?.id ?: 0
                                )
                                .putInt("task_id", task.id)
                                .putInt("task_score", task.score)
                                .navigation(pro.activity)
                        }
                        it.dismiss()
                    }.showPopupWindow()
                }
            })
            pro.checkingPopup?.showPopupWindow()
        }
        // Also reached when the call succeeded but carried no data.
        if (bean == null) {
            pro.viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
        }
    }
    if (err != null) {
        pro.activity.toast(err.message ?: "哎呀~ 签到失败了，请重试")
        pro.viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
    }
}
