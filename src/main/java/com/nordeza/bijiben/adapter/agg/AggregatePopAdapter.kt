/*
 * Lists strings with at most one row highlighted. The selected row gets black text and a visible
 * indicator; the others get grey text and no indicator.
 */
package com.nordeza.bijiben.adapter.agg

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.bijiben.R

class AggregatePopAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_aggregate_pop, data) {
    /**
     * -1 means no row is selected at first.
     */
    private var clickId = -1

    init {
        addChildClickViewIds(R.id.ll_item)
    }

    fun setClickPosition(position: Int) {
        // Redraws only when the selection moves; repeating the same position does nothing.
        if (position != clickId) {
            clickId = position
            notifyDataSetChanged()
        }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val textView = holder.getView<TextView>(R.id.tv_subject_title)
        textView.text = item
        // Subtracting the header count turns the layout position into a data index, so clickId is
        // compared as a data index.
        val selected = clickId == holder.layoutPosition - headerLayoutCount
        textView.setTextColor(Color.parseColor(if (selected) "#000000" else "#969696"))
        holder.getView<View>(R.id.view_select).visibility = if (selected) View.VISIBLE else View.GONE
    }
}
