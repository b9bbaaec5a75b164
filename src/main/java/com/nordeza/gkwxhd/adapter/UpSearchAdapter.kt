/*
 * Shows one numbered question tab per HtmlListBean and highlights the tab whose adapter position
 * equals mPos; freshPos moves the highlight.
 */
package com.nordeza.gkwxhd.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.entity.SearchQuesBean

class UpSearchAdapter (private val list: MutableList<SearchQuesBean.HtmlListBean>) : BaseQuickAdapter<SearchQuesBean.HtmlListBean,BaseViewHolder>(R.layout.item_up_search_rv,list){

    /**
     * Adapter position of the highlighted tab; starts at the first row.
     */
    var mPos = 0

    override fun convert(holder: BaseViewHolder, item: SearchQuesBean.HtmlListBean) {
        // The label comes from the row position, not the item, so position 0 reads 第1题; the
        // selected row gets white text on the true background, every other row orange text on the
        // false one.
        holder.setText(R.id.item_text,"第${holder.adapterPosition+1}题")
            .setTextColor(R.id.item_text,if (mPos == holder.adapterPosition) Color.parseColor("#FFFFFF") else Color.parseColor("#F66C2E"))
            .setBackgroundResource(R.id.item_layout,if(mPos == holder.adapterPosition) R.drawable.bg_f66c2e_true else R.drawable.bg_f66c2e_false)
    }

    /**
     * A full refresh rebinds both the old and the new highlighted rows.
     */
    fun freshPos(pos:Int){
        mPos = pos
        notifyDataSetChanged()
    }

}
