/*
 * Binds each PLBValue to an item_plb_list row with the medal name, a progress bar and a medal
 * image. It also registers imageMedal for child clicks, so a listener set on the adapter is told
 * when that image is tapped.
 */
package com.nordeza.gkwxhd.plb.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.plb.bean.PLBValue

class PLBListAdapter(var list: MutableList<PLBValue>) :
    BaseQuickAdapter<PLBValue, BaseViewHolder>(R.layout.item_plb_list, list) {
    init {
        addChildClickViewIds(R.id.imageMedal)
    }

    override fun convert(holder: BaseViewHolder, item: PLBValue) {
        holder.setText(R.id.textMedalName, item.medal_name)
        // 0~100 的进度条
        val progressBar = holder.getView<ProgressBar>(R.id.progressBar)
        /**
         * medal_achieve 是否获得该勋章 0 否，1 是
         * medal_percent 当前进度百分比
         */
        if (item.medal_percent == 100 || item.medal_achieve == 1) {
            progressBar.visibility = View.GONE
            // Rows are reused, so resetting the progress keeps an earlier item's value from
            // carrying over.
            progressBar.progress = 0
            Glide.with(context).load(item.inactive_cover).into(holder.getView<ImageView>(R.id.imageMedal))
        } else {
            progressBar.visibility = View.VISIBLE
            // medal_percent must not be null for an unfinished medal, or !! throws.
            progressBar.progress = item.medal_percent!!
            Glide.with(context).load(item.small_cover).into(holder.getView<ImageView>(R.id.imageMedal))

        }
    }
}
