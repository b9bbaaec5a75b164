/*
 * Loads one task's progress from TrainingCampApi and shows it in a list row, setting the
 * watch-time label and study-button text. It also writes the watched flag, progress bean and task
 * state into shared Ref cells, the same kind a click handler such as ItemClickConsumer reads, so a
 * loaded progress can move the state to 3. Because load sets view properties after a suspending
 * call, it needs a coroutine that resumes on the main thread.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.bean.DayTask
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingTaskProgress
import com.cytaren.base.utils.GsonUtils
import kotlin.jvm.internal.Ref

class TaskProgressLoader(
    private val item: DayTask,
    private val studyBtn: TextView,
    private val tvWatchTime: TextView,
    private val isWatched: Ref.BooleanRef,
    private val taskState: Ref.IntRef,
    private val taskProgressBean: Ref.ObjectRef<TrainingTaskProgress>,
    private val taskView: TrainingCampTaskViewPro,
    private val provider: TrainingCampTaskViewPro.TaskNormalItemNormalDayProvider,
    private val holder: BaseViewHolder
) {

    // 协程加载数据方法
    suspend fun load() {
        val response = TrainingCampApi.api.getTaskProgress(item.id)
        LogUtil.d("taskProgress: item.day：${item.day}, rrrrr " + GsonUtils.toJson(response))
        // A null response or missing data returns without changing any view or Ref.
        val data = response?.result?.data
        if (data != null) {
            // Both durations must be nonzero, which also keeps st_duration from being a zero
            // divisor below. Otherwise the row falls back to the plain study label with the time
            // hidden and isWatched false, and taskProgressBean keeps its old value.
            if (data.st_duration != 0 && data.duration != 0) {
                // The label stays hidden in state 4 and is shown in every other state.
                if (taskState.element == 4){
                    tvWatchTime.visibility = View.GONE
                }else{
                    tvWatchTime.visibility = View.VISIBLE
                }
                taskProgressBean.element = data
                isWatched.element = true
                LogUtil.d("taskProgress: rrrrr item.day：${item.day}, isWatched: ${isWatched.element}")
                LogUtil.d("taskProgress: rrrrr item.day：${item.day}, duration: ${data.duration} , st_duration: ${data.st_duration}")

                if (item.typable == "video") {
                    // Percent of the target watched, truncated toward zero: duration 90 and
                    // st_duration 120 give 0.75 × 100 = 75, shown as 75%; past the target the
                    // figure goes above 100.
                    tvWatchTime.text = "已看：${((data.duration.toFloat() / data.st_duration) * 100).toInt()}%"
                    if (data.duration >= data.st_duration) {
                        // The label is the same in both cases; the state becomes 3 only when
                        // getLastTaskFinished accepts the adapter data and this holder's position.
                        if (taskView.getLastTaskFinished(provider.getAdapter()?.data,holder.absoluteAdapterPosition)){
                            studyBtn.text = "去学习 +${item.score}"
                            taskState.element = 3
                        }else{
                            studyBtn.text = "去学习 +${item.score}"
                        }
                    } else {
                        // Below the target the continue label is shown and the state is left
                        // unchanged.
                        studyBtn.text = "继续学习 +${item.score}"
                    }

                } else {
                    if (taskState.element == 4){
                        tvWatchTime.visibility = View.GONE
                    }else{
                        tvWatchTime.visibility = View.VISIBLE
                    }
                    // Non-video tasks show the accumulated seconds and, in brackets, the target,
                    // both formatted by TimeFormatUtils.
                    tvWatchTime.text = "累计时长：${TimeFormatUtils.formatTimeSeconds(
                        data.duration
                    )}（ ${TimeFormatUtils.formatTimeSeconds(
                        data.st_duration
                    )}）"
                    if (data.duration >= data.st_duration) {
                        if (taskView.getLastTaskFinished(provider.getAdapter()?.data,holder.absoluteAdapterPosition)){
                            studyBtn.text = "去学习 +${item.score}"
                            taskState.element = 3
                        }else{
                            studyBtn.text = "去学习 +${item.score}"
                        }
                    } else {
                        studyBtn.text = "继续学习 +${item.score}"
                    }
                }
            }else{
                studyBtn.text = "去学习 +${item.score}"
                tvWatchTime.visibility = View.GONE
                isWatched.element = false
            }
        }
    }
}
