/*
 * Binds study record edges to item_english_study_history rows, like EngStudyHistoryAdapter, but
 * also applies ViewUtil.onTouchV2BgClick to each row view and checks submitTime for null before
 * formatting it.
 */
package com.norvono.gkenglishhear.adapter

import android.text.Html
import com.norvono.gkenglishhear.R
import com.norvono.gkenglishhear.pojo.ColorConfig
import com.norvono.gkenglishhear.pojo.StudyRecordBean
import com.norvono.gkenglishhear.utls.DateUtil
import com.norvono.gkenglishhear.utls.ViewUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class StudyHistoryAdapter(data: MutableList<StudyRecordBean.ExerciseQueryRecordBean.EdgesBean>?) :
    BaseQuickAdapter<StudyRecordBean.ExerciseQueryRecordBean.EdgesBean , BaseViewHolder>(
        R.layout.item_english_study_history , data) {
    override fun convert(
        holder: BaseViewHolder,
        item: StudyRecordBean.ExerciseQueryRecordBean.EdgesBean
    ) {
        ViewUtil.onTouchV2BgClick(holder.itemView)
        holder.setText(R.id.text_type, item.node.title)
        holder.setText(R.id.text_name, item.node.miniTitle)
        // When submitTime is null the time text is cleared on this holder.
        if (item.node.submitTime != null) {
            holder.setText(R.id.text_time, "提交时间："+DateUtil.changeCNTime(item.node.submitTime))
        } else {
            holder.setText(R.id.text_time, "")
        }
        when {
            // Bands use the truncated score in order: -1 or 0 gray, under 60 red, under 85 blue,
            // otherwise green. For example -2 fails the first test and shows red, while 85.0 shows
            // green.
            item.node.overall.toInt() == -1 || item.node.overall.toInt() == 0 -> {
                holder.setText(R.id.text_part, Html.fromHtml(String.format(ColorConfig.mGrayFormat, "" + item.node.overall.toInt())))
                // This call is repeated in all four branches, so cons_item_history is registered
                // for child clicks on every bind.
                addChildClickViewIds(R.id.cons_item_history)
            }
            item.node.overall < 60 -> {
                holder.setText(R.id.text_part, Html.fromHtml(String.format(ColorConfig.mRedFormat, "" + item.node.overall.toInt())))
                addChildClickViewIds(R.id.cons_item_history)
            }
            item.node.overall < 85 -> {
                holder.setText(R.id.text_part, Html.fromHtml(String.format(ColorConfig.mBlueFormat, "" + item.node.overall.toInt())))
                addChildClickViewIds(R.id.cons_item_history)
            }
            else -> {
                holder.setText(R.id.text_part, Html.fromHtml(String.format(ColorConfig.mGreenFormat, "" + item.node.overall.toInt())))
                addChildClickViewIds(R.id.cons_item_history)
            }
        }
    }

}
