/*
 * Shows numbered question tabs for the search results and highlights the selected one. The label
 * is built from the row position, not from the bean. freshPos moves the highlight and rebinds all
 * rows.
 */
package com.nordeza.gkphotosearch.aar.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkphotosearch.aar.R
import com.nordeza.gkphotosearch.aar.pojo.PhotoSearchResultBean

class SearchMoreAdapter(private val list: MutableList<PhotoSearchResultBean>)
    : BaseQuickAdapter<PhotoSearchResultBean, BaseViewHolder>(R.layout.item_search_more_rv,list) {

    /**
     * Position of the highlighted tab. It starts on the first row.
     */
    var mPos = 0

    override fun convert(holder: BaseViewHolder, item: PhotoSearchResultBean) {
        // The label counts from 1: position 0 shows 第1题. The selected row gets the darker text
        // colour and the true background.
        holder.setText(R.id.item_text,"第${holder.adapterPosition + 1}题")
            .setTextColor(R.id.item_text, Color.parseColor(if(mPos == holder.adapterPosition){"#33A8FF"}else{"#6CB6FF"}))
            .setBackgroundResource(R.id.item_layout,if(mPos == holder.adapterPosition){
                R.drawable.bg_ecf7ff_true
            }else{
                R.drawable.bg_ecf7ff_false
            })

    }

    /**
     * Rebinds everything because both the old and the new selected rows must change look.
     */
    fun freshPos(pos: Int){
        mPos = pos
        notifyDataSetChanged()
    }
}
