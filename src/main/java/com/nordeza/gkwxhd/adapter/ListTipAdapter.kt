/*
 * Binds each VisitableCard to one item_list_tip_rv row, filling name, num, remain and nextMonth
 * into four text views as BaseQuickAdapter calls convert for each row.
 */
package com.nordeza.gkwxhd.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.R
import com.cytaren.base.entity.VisitableCard

class ListTipAdapter (private val list: MutableList<VisitableCard>) : BaseQuickAdapter<VisitableCard,BaseViewHolder>(R.layout.item_list_tip_rv,list){

    override fun convert(holder: BaseViewHolder, item: VisitableCard) {
        // A null name or nextMonth is shown as an empty string, so a row never displays missing
        // text.
        holder.setText(R.id.item_name,item.name?:"")
            .setText(R.id.item_all,item.num.toString())
            .setText(R.id.item_count,item.remain.toString())
            .setText(R.id.item_date,item.nextMonth?:"")
    }
}
