/*
 * Binds one day card of the training camp task strip. Each card shows its amount and day label,
 * the selection indicator and a "today" tag. Its background gradient and score icon are chosen by
 * comparing item.day with pro.today, then by the finished flag, then by the member's
 * available_repair_count. A click does not act directly: it posts a PendingTask to
 * pro.viewModel.pendingCheckTask for an observer to handle.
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

class TrainingCampTaskDayAdapter constructor(
    val pro: TrainingCampTaskViewPro,
    layoutResId: Int,
    data: ArrayList<TrainingCampTaskCard>
) :
    BaseQuickAdapter<TrainingCampTaskCard, BaseViewHolder>(layoutResId, data) {
    override fun convert(
        holder: BaseViewHolder,
        item: TrainingCampTaskCard
    ) {
        // All cards use the same view lookups, so every branch below must set both the background
        // and the icon to overwrite what a recycled holder showed before.
        val clCard = holder.getView<XCardConstraintLayout>(R.id.cl_card)
        val tvDay = holder.getView<TextView>(R.id.tv_day)
        val ivScore = holder.getView<ImageView>(R.id.iv_score)
        val tvScore = holder.getView<TextView>(R.id.tv_score)
        val tvTodayTag = holder.getView<TextView>(R.id.tv_today_tag)
        val signIndicator = holder.getView<ImageView>(R.id.iv_select_indicator)
        tvScore.text = "+" + item.amount
        tvDay.text = "第${item.day}天"
        // INVISIBLE keeps the indicator's space, so selecting a card does not shift its layout.
        signIndicator.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        if (item.day == pro.today) {
            tvTodayTag.visibility = View.VISIBLE
        } else {
            tvTodayTag.visibility = View.GONE
        }
        // Future days always get the score icon, whatever their finished flag says.
        if (item.day > pro.today) {
            // 今天之后
            clCard.setBackgroundGradient(
                ContextCompat.getColor(
                    context,
                    R.color.training_card_tomorrow_start_color
                ),
                ContextCompat.getColor(
                    context,
                    R.color.training_card_tomorrow_end_color
                ),
                1
            )
            // 未开始
            ivScore.setImageResource(R.drawable.ic_training_score)
        } else {
            // A finished day up to and including today shows the check icon.
            if (item.finished) {
                ivScore.setImageResource(R.drawable.ic_training_sign_check)
                clCard.setBackgroundGradient(
                    ContextCompat.getColor(
                        context,
                        R.color.training_card_tomorrow_start_color
                    ),
                    ContextCompat.getColor(
                        context,
                        R.color.training_card_tomorrow_end_color
                    ),
                    1
                )
            } else {
                // Unfinished today keeps the plain score icon; only earlier unfinished days fall
                // to the repair branch.
                if (pro.today == item.day) {
                    // 今天
                    ivScore.setImageResource(R.drawable.ic_training_score)
                    clCard.setBackgroundGradient(
                        ContextCompat.getColor(
                            context,
                            R.color.training_card_tomorrow_start_color
                        ),
                        ContextCompat.getColor(
                            context,
                            R.color.training_card_tomorrow_end_color
                        ),
                        1
                    )
                } else {
                    // 补卡
                    clCard.setBackgroundGradient(
                        ContextCompat.getColor(
                            context,
                            R.color.training_card_buka_start_color
                        ),
                        ContextCompat.getColor(
                            context,
                            R.color.training_card_buka_end_color
                        ),
                        1
                    )
                    // For example, with today 5 and an unfinished day 3, a count of 2 gives the
                    // replace card icon, while a count of 0 or null gives the lost icon.
                    val count = pro.trainingInfo?.current_member?.available_repair_count

                    if (count != null) {
                        if (count != 0) {
                            ivScore.setImageResource(R.drawable.ic_training_replace_card)
                        } else {
                            ivScore.setImageResource(R.drawable.ic_training_task_lose)
                        }
                    }

                    if (count == null) {
                        ivScore.setImageResource(R.drawable.ic_training_task_lose)
                    }
                }
            }
        }
        // 一秒内只响应一次点击
        RxView.clicks(clCard).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            // The PendingTask carries the card's taskId and day, which an observer can pass on as
            // the task id and day of the check.
            pro.viewModel.pendingCheckTask.value = PendingTask(item.taskId, item.day)
        }
    }
}
