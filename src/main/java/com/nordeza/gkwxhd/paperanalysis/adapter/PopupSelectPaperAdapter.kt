/*
 * Shows subject names in a popup list, drawing the row at selectIndex in a highlight colour and
 * all others in grey.
 */
package com.nordeza.gkwxhd.paperanalysis.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.model.Subject

class PopupSelectPaperAdapter(
    val list: MutableList<Subject>,
    var selectIndex: Int = -1
) : BaseQuickAdapter<Subject, BaseViewHolder>(R.layout.item_popup_text, list) {
    override fun convert(helper: BaseViewHolder, item: Subject) {
        helper.getView<TextView>(R.id.tvContent).text = item.name ?: ""
        // layoutPosition is compared to selectIndex, so the default -1 highlights nothing, and a
        // new selectIndex only shows after the rows are bound again.
        val textColor = if (helper.layoutPosition == selectIndex) "#FF6058D7" else "#FF999999"
        helper.getView<TextView>(R.id.tvContent).setTextColor(Color.parseColor(textColor))
    }

    fun refresh(data: List<Subject>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun loadMore(data: List<Subject>) {
        list.addAll(data)
        notifyDataSetChanged()
    }

}
