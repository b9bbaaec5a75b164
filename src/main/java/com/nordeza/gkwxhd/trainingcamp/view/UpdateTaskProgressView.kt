/*
 * Fetches a task's progress and updates its study button, its watch-time label and the shared Refs
 * that the click handler reads later. Zero durations mean there is no record, so the label is
 * hidden and the button invites study. Otherwise the record is stored, and the label shows a
 * percentage for video tasks or a total time for other tasks. Once the watched time reaches the
 * required time and the previous task is finished, the state is raised to 3. Because the function
 * is suspend, it must be called from a coroutine, and the views change only after the request
 * returns.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTask
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingTaskProgress
import com.cytaren.base.utils.GsonUtils
import kotlin.jvm.internal.Ref

suspend fun updateTaskProgressView(
    item: TrainingCampTask,
    studyBtn: TextView,
    tvWatchTime: TextView,
    isWatched: Ref.BooleanRef,
    taskState: Ref.IntRef,
    taskProgressBean: Ref.ObjectRef<TrainingTaskProgress?>,
    view: TrainingCampTaskView,
    provider: TrainingCampTaskView.TaskNormalItemNormalDayProvider,
    helper: BaseViewHolder
) {
    // If the response, its result or its data is null, every update below is skipped and the views
    // and Refs keep their values.
    val resp = TrainingCampApi.getApi().getTaskProgress(item.taskId)

    LogUtil.d("taskProgress: item.day：${item.day}, rrrrr ${GsonUtils.toJson(resp)}")

    resp?.result?.data?.let {lResp ->
        //如果没有学习记录就隐藏，并且提示去学习
        if (lResp.st_duration == 0 || lResp.duration == 0) {
            studyBtn.text = "去学习 +${item.score}"
            tvWatchTime.visibility = View.GONE
            isWatched.element = false
        } else {
            // State 4 keeps the label hidden even when a record exists.
            if (taskState.element == 4) {
                tvWatchTime.visibility = View.GONE
            } else {
                tvWatchTime.visibility = View.VISIBLE
            }
            // The record is stored only when durations are non-zero, so the click handler sees
            // null here if no record has been found.
            taskProgressBean.element = lResp
            isWatched.element = true
            LogUtil.d("taskProgress: rrrrr item.day：${item.day}, isWatched: ${isWatched.element}")
            LogUtil.d("taskProgress: rrrrr item.day：${item.day}, duration: ${lResp.duration} , st_duration: ${lResp.st_duration}")
            if (item.typable == "video") {
                // The percentage is truncated: duration 90 of st_duration 120 gives 0.75 * 100 =
                // 75, while 119 of 120 shows 99.
                tvWatchTime.text =
                    "已看：${(lResp.duration.toFloat() / lResp.st_duration * 100).toInt()}%"
                if (lResp.duration >= lResp.st_duration) {
                    // getLastTaskFinished receives the adapter list and this row's position; only
                    // a true result promotes the state to 3, although both paths set the same
                    // button text.
                    if (view.getLastTaskFinished(
                            provider.getAdapter()?.data,
                            helper.absoluteAdapterPosition
                        )
                    ) {
                        studyBtn.text = "去学习 +${item.score}"
                        taskState.element = 3
                    } else {
                        studyBtn.text = "去学习 +${item.score}"
                    }
                } else {
                    studyBtn.text = "继续学习 +${item.score}"
                }
            } else {
                if (taskState.element == 4) {
                    tvWatchTime.visibility = View.GONE
                } else {
                    tvWatchTime.visibility = View.VISIBLE
                }
                tvWatchTime.text =
                    "累计时长：${TimeFormatUtils.formatTimeSeconds(lResp.duration)}（ ${TimeFormatUtils.formatTimeSeconds(lResp.st_duration)}）"

                // Non-video tasks use the same completion rule: reaching or passing st_duration
                // with a finished previous task sets state 3, so a later click goes straight to
                // checkTask.
                if (lResp.duration >= lResp.st_duration) {
                    if (view.getLastTaskFinished(
                            provider.getAdapter()?.data,
                            helper.absoluteAdapterPosition
                        )
                    ) {
                        studyBtn.text = "去学习 +${item.score}"
                        taskState.element = 3
                    } else {
                        studyBtn.text = "去学习 +${item.score}"
                    }
                } else {
                    studyBtn.text = "继续学习 +${item.score}"
                }
            }
        }

    }
}
