/*
 * Binds each finished training-camp task into a row with its title, an icon picked by row
 * position, a completion-time line, and a tap on the see-again label. That tap hands the task and
 * the shared TrainingCampTaskView to TaskFinishCourseClickConsumer. throttleFirst drops any
 * further taps within one second of an accepted one.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTask
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

internal class TaskFinishAdapter(
    private val taskList: ArrayList<TrainingCampTask>,
    private val view: TrainingCampTaskView,
    layoutResId: Int
) : BaseQuickAdapter<TrainingCampTask, BaseViewHolder>(layoutResId, taskList) {
    override fun convert(
        holder: BaseViewHolder,
        item: TrainingCampTask
    ) {
        val ivTitle = holder.getView<ImageView>(R.id.iv_title)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        val tvSeeAgain = holder.getView<TextView>(R.id.tv_see_again)
        tvTitle.text = item.title.toString()
        // Only the row at absolute adapter position 0 gets the video-study icon. Every later row,
        // for example position 1, gets the AI-test icon, so the icon follows list order rather
        // than any field of the item.
        if (holder.absoluteAdapterPosition == 0) {
            ivTitle.setImageResource(R.drawable.ic_training_video_study)
        } else {
            ivTitle.setImageResource(R.drawable.ic_training_ai_test)
        }
        // A null complete_time is passed to the formatter as an empty string, and the formatted
        // result follows the fixed label.
        tvDesc.text = "完成于" + TimeFormatUtils.formatTimeDot(item.complete_time ?: "")

        //重看点击事件
        RxView.clicks(tvSeeAgain)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(
                TaskFinishCourseClickConsumer<Any?>(
                    view,
                    item
                )
            )
    }
}
