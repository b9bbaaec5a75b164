/*
 * Binds one card per day in the training camp's day strip, showing its day number, score, today
 * tag and selection mark. The card's icon and background gradient are chosen by comparing the
 * card's day with taskView.today, its finished flag and the member's remaining repair count. Each
 * bind also subscribes a throttled click listener that hands the click to TaskDayClickConsumer,
 * which updates the selection flags and the task pager page.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskCard
import com.jakewharton.rxbinding2.view.RxView
import com.pichs.common.widget.cardview.XCardConstraintLayout
import java.util.concurrent.TimeUnit

/**
 * 累加天数适配器
 */
class TaskDayAdapter(private val taskView: TrainingCampTaskView, layoutResId: Int, data: ArrayList<TrainingCampTaskCard>?) :
        BaseQuickAdapter<TrainingCampTaskCard, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: TrainingCampTaskCard) {
        val cardLayout = holder.getView<XCardConstraintLayout>(R.id.cl_card)
        val tvDay = holder.getView<TextView>(R.id.tv_day)
        val ivScore = holder.getView<ImageView>(R.id.iv_score)
        val tvScore = holder.getView<TextView>(R.id.tv_score)
        val tvTodayTag = holder.getView<TextView>(R.id.tv_today_tag)
        val ivSelectIndicator = holder.getView<ImageView>(R.id.iv_select_indicator)
        // amount is shown with a leading plus, e.g. 5 becomes "+5".
        tvScore.text = "+${item.amount}"
        tvDay.text = "第${item.day}天"
        // INVISIBLE rather than GONE keeps the indicator's space, unlike the today tag below.
        ivSelectIndicator.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        if (item.day == taskView.today) {
            tvTodayTag.visibility = View.VISIBLE
        } else {
            tvTodayTag.visibility = View.GONE
        }
        // Three cases for past and current days: finished cards show a check, today's unfinished
        // card shows the score icon, and earlier unfinished cards use the buka gradient with an
        // icon set by the repair count.
        if (item.day <= taskView.today) {
            // 今天及以前的
            if (item.finished) { //完成的
                ivScore.setImageResource(R.drawable.ic_training_sign_check)
                cardLayout.setBackgroundGradient(ContextCompat.getColor(context, R.color.training_card_tomorrow_start_color), ContextCompat.getColor(context, R.color.training_card_tomorrow_end_color), 1)

            } else if (taskView.today == item.day) {// 今天未完成的
                ivScore.setImageResource(R.drawable.ic_training_score)
                cardLayout.setBackgroundGradient(ContextCompat.getColor(context, R.color.training_card_tomorrow_start_color), ContextCompat.getColor(context, R.color.training_card_tomorrow_end_color), 1)

            } else { // 小于今天的
                cardLayout.setBackgroundGradient(ContextCompat.getColor(context, R.color.training_card_buka_start_color), ContextCompat.getColor(context, R.color.training_card_buka_end_color), 1)
                // For example, available_repair_count 0 shows the lose icon and 2 shows the
                // replace-card icon.
                val amount = taskView.trainingInfo?.current_member?.available_repair_count
                if (amount != null) {
                    if (amount == 0) { // 补卡次数为0， 显示小土槽
                        ivScore.setImageResource(R.drawable.ic_training_task_lose)
                    } else { // 补卡
                        ivScore.setImageResource(R.drawable.ic_training_replace_card)
                    }
                }
                // Null member data is treated like zero remaining repairs.
                if (amount == null) {  // 如果没有数据默认显示小土槽
                    ivScore.setImageResource(R.drawable.ic_training_task_lose)
                }
            }
        } else { // 今天之后的
            // Future days always show the plain score icon, whatever their finished flag.
            cardLayout.setBackgroundGradient(ContextCompat.getColor(context, R.color.training_card_tomorrow_start_color), ContextCompat.getColor(context, R.color.training_card_tomorrow_end_color), 1)
            ivScore.setImageResource(R.drawable.ic_training_score)
        }

        // 点击过快处理
        RxView.clicks(cardLayout)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(TaskDayClickConsumer(taskView, item, this@TaskDayAdapter))
    }
}
