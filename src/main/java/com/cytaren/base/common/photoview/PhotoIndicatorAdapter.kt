/*
 * Draws one dot per photo and highlights only the dot whose layout position equals the index last
 * given to freshIndex.
 */
package com.cytaren.base.common.photoview

import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytaren.base.R
import com.cytaren.base.entity.PhotoBean

class PhotoIndicatorAdapter(val list: MutableList<PhotoBean>): BaseQuickAdapter<PhotoBean, BaseViewHolder>(R.layout.layout_item_rv_indicator,list) {
    private var pos = 0

    override fun convert(helper: BaseViewHolder, item: PhotoBean) {
        Log.d("djf", "layoutPosition:"+helper.layoutPosition+",adapterPosition:"+helper.adapterPosition)
        pos.apply {
            helper.setBackgroundResource(R.id.item_text, if (this == helper.layoutPosition) R.drawable.bg_dot_select else R.drawable.bg_dot_normal)
        }
    }
    /**
     * Stores the selected index and rebinds every row, so both the old and new dots redraw; an
     * index past the list end highlights no dot.
     */
    fun freshIndex(pos:Int){
        this.pos = pos
        notifyDataSetChanged()
    }
}
