/*
 * Shows a popup that compares total study time with the required time and lists each watched
 * course section with its watch time. The init block copies the records from taskProgress into
 * dataList before it sets the layout. onViewCreated then binds the views, writes the summary line
 * and attaches an adapter that reads that same list. Its button runs the caller's onOKClick and
 * closes the popup. If taskProgress or its recList is null, the list stays empty and the summary
 * text keeps its layout default.
 */
package com.nordeza.gkwxhd.trainingcamp.poppup

import android.view.Gravity
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingTaskProgress
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingTaskProgressListBean
import com.nordeza.gkwxhd.trainingcamp.databinding.PopupTrainingVideosTaskRecordBinding
import com.jakewharton.rxbinding2.view.RxView

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import razerdp.basepopup.BasePopupWindow

class TrainingVideoTaskRecord(
    @get:JvmName("getContext_2")
    var context: AppCompatActivity,
    var taskProgress: TrainingTaskProgress?,
    var onOKClick: () -> Unit
) : BasePopupWindow(context) {
    /**
     * This is assigned only in onViewCreated, so reading it before the content view exists throws.
     */
    private lateinit var binding: PopupTrainingVideosTaskRecordBinding
    /**
     * The adapter is built over this same list instance, so it shows whatever the init block
     * copied into it.
     */
    private val dataList: ArrayList<TrainingTaskProgressListBean> = ArrayList()
    init {
        taskProgress?.recList?.let {
            dataList.clear()
            dataList.addAll(it)
            LogUtil.d("taskProgress: $it")
        }
        setContentView(R.layout.popup_training_videos_task_record)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupTrainingVideosTaskRecordBinding.bind(contentView)
        // This gravity only takes effect when the popup is shown against an anchor view, because
        // the mode places it relative to that anchor.
        setPopupGravity(Gravity.CENTER or Gravity.START)
        setPopupGravityMode(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
        taskProgress?.let {
            // Completion needs a non-zero requirement: for example, duration 1800 with st_duration
            // 1200 counts as done, while st_duration 0 always falls to the else branch.
            if (it.duration >= it.st_duration && it.st_duration != 0) {
                binding.tvWatchTimes.text =
                    "已累计学习" + TimeFormatUtils.formatTimeSecondsChinese(it.duration) + "，您完成了学习任务"
            } else {
                // This is clamped at zero, so duration 600 with st_duration 1800 gives 1200, but
                // st_duration 0 gives 0 instead of a negative value.
                val remaining = (it.st_duration - it.duration).coerceAtLeast(0)
                binding.tvWatchTimes.text = "已累计学习" + TimeFormatUtils.formatTimeSecondsChinese(it.duration) + "，剩余" + TimeFormatUtils.formatTimeSecondsChinese(
                    remaining
                )
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // This removes the default item animator, so rows are redrawn without the standard change
        // animation.
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerView)
        binding.recyclerView.adapter = object :
            BaseQuickAdapter<TrainingTaskProgressListBean, BaseViewHolder>(
                R.layout.item_training_popup_videos_task_record, dataList
            ) {

            override fun convert(holder: BaseViewHolder, item: TrainingTaskProgressListBean) {
                val tv_title: TextView = holder.getView(R.id.tv_title)
                // valueOf turns a null course name into the text "null" rather than throwing.
                tv_title.text = java.lang.String.valueOf(item.courseName)
                val tv_section: TextView = holder.getView(R.id.tv_section)
                tv_section.text =  java.lang.String.valueOf(item.sectionName)
                val tv_time: TextView = holder.getView(R.id.tv_time)
                // The per-item duration is converted to Int before it is formatted in the same way
                // as the summary durations.
                tv_time.text = "已看:" + TimeFormatUtils.formatTimeSecondsChinese(item.study_duration.toInt())
            }
        }
        //去学习
        binding.tvStudy?.let {
            // Taps are throttled to one per second, and onOKClick runs before the popup dismisses
            // itself.
            RxView.clicks(it)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    onOKClick()
                    dismiss()
                    ClickHelper.clickPlayer.playWithSoundPool()
                }
        }
    }

}
