/*
 * Declares a quick adapter over a list of Ints using the global_item_gold layout; convert binds
 * nothing, so each row shows the layout as inflated.
 */
package com.nordeza.gkwxhd.plb.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.R

/**
 *  Description: 金币列表
 */
class PLBGoldAdapter(var list: MutableList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.global_item_gold, list) {
    override fun convert(holder: BaseViewHolder, item: Int) {

    }
}
