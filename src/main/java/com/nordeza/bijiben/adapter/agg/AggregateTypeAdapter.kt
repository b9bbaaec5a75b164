/*
 * Shows a list of strings with one row marked selected by black text and a visible indicator, the
 * rest grey. The first row starts selected.
 */
package com.nordeza.bijiben.adapter.agg

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.bijiben.R

class AggregateTypeAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_aggregate_type, data) {
    private var clickId = 0

    init {
        addChildClickViewIds(R.id.ll_item)
    }

    /**
     * Only stores the index. The caller must refresh the list for the new selection to show.
     */
    fun setClickPosition(clickId: Int) {
        this.clickId = clickId
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val textView = holder.getView<TextView>(R.id.tv_subject_title)
        textView.text = item
        val selected = clickId == holder.layoutPosition - headerLayoutCount
        textView.setTextColor(Color.parseColor(if (selected) "#000000" else "#969696"))
        holder.getView<View>(R.id.view_select).visibility = if (selected) View.VISIBLE else View.GONE
    }
}
