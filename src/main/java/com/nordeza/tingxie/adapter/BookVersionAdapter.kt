/*
 * Renders a list of JuheBean.ListBean entries as single-choice rows, showing each entry's course
 * name and highlighting the one row whose adapter position equals selectedPosition. Callers move
 * the highlight through changePosition, which redraws every row, and convert then restyles each
 * bound row from that index.
 */
package com.nordeza.tingxie.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.utils.ViewUtil
import com.nordeza.tingxie.R
import com.nordeza.tingxie.bean.JuheBean

class BookVersionAdapter(data: MutableList<JuheBean.ListBean>) : BaseQuickAdapter<JuheBean.ListBean, BaseViewHolder>(R.layout.item_book_version_pop_rv, data) {
    /**
     * Index of the highlighted row; it starts at 0, so the first entry is highlighted before any
     * call.
     */
    private var selectedPosition = 0

    /**
     * Redraws all rows even when the position is unchanged, so the current highlight is reapplied
     * either way.
     */
    fun changePosition(position: Int) {
        if (position == selectedPosition) {
            notifyDataSetChanged()
            return
        }
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: JuheBean.ListBean) {
        val tvCourse:TextView = helper.getView(R.id.tv_gradle)
        val llItem: LinearLayout = helper.getView(R.id.ll_item)
        llItem.isSelected = true

        if (helper.adapterPosition == selectedPosition) {
            llItem.setBackgroundResource(R.drawable.bg_pop_true)
            tvCourse.setTextColor(Color.parseColor("#2897ED"))
            tvCourse.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            llItem.setBackgroundResource(R.drawable.bg_pop_false)
            tvCourse.setTextColor(Color.parseColor("#666666"))
            tvCourse.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

        }

        tvCourse.text = "" + item.course.name

        ViewUtil.onTouchClick(helper.itemView)
    }
}
