/*
 * Lists plain strings and marks the one equal to selectName with a highlight colour and a visible
 * check view. The host sets selectName and must rebind the rows to move the mark.
 */
package com.nordeza.bijiben.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.bijiben.R

class ZuowenPopAdapter(private val list: MutableList<String>): BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_zuowen_pop_rv, list) {

        var selectName = ""
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.itemColor,item)
            .setTextColor(R.id.itemColor, Color.parseColor(if(selectName==item) "#928FFA" else "#666666"))
            .setVisible(R.id.itemSelect,selectName==item)
    }

    }
