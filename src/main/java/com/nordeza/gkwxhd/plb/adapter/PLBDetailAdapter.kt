/*
 * Binds each PLBValue to an item_plb_details row by loading one medal image with Glide, choosing
 * the image by whether the medal was achieved.
 */
package com.nordeza.gkwxhd.plb.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.plb.bean.PLBValue

class PLBDetailAdapter(var list: MutableList<PLBValue>) :
    BaseQuickAdapter<PLBValue, BaseViewHolder>(R.layout.item_plb_details, list) {

    override fun convert(holder: BaseViewHolder, item: PLBValue) {
        /**
         * 是否获得该勋章 0 否，1 是
         */
        val url = if (item.medal_achieve != 1) {
            item.small_cover
        } else {
            item.inactive_cover
        }
        Glide.with(context).load(url).into(holder.getView<ImageView>(R.id.imageMedal))
    }
}
