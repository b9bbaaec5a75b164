/*
 * Shows knowledge points, one per row. Each row shows two buttons only when the point has matching
 * content, and the host receives their taps through child-click events.
 */
package com.nordeza.gkphotosearch.aar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkphotosearch.aar.R
import com.nordeza.gkphotosearch.aar.pojo.GkPointBean

class KnPointAdapter(private val list: MutableList<GkPointBean>)
    : BaseQuickAdapter<GkPointBean, BaseViewHolder>(R.layout.rv_kn_point,list) {

    private var showBtn = false

    init {
        addChildClickViewIds(R.id.right_btn_yi,R.id.right_btn_course)
    }

    override fun convert(holder: BaseViewHolder, item: GkPointBean) {
        // The buttons are hidden when bean is null or its workUrl or courses is empty. The divider
        // is hidden on the last row: with 3 items, position 2 equals 3 - 1.
        holder.setText(R.id.right_text_point,item.knowledges.name)
            .setGone(R.id.right_btn_yi,item.bean == null || item.bean.workUrl.isNullOrEmpty())
            .setGone(R.id.right_btn_course,item.bean == null || item.bean.courses.isNullOrEmpty())
            .setGone(R.id.item_line,holder.layoutPosition == list.size - 1)

    }

    /**
     * Stores the flag and rebinds every row.
     */
    fun fresh(b:Boolean){
        showBtn = b
        notifyDataSetChanged()
    }
}
