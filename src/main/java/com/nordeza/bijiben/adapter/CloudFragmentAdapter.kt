/*
 * Binds each RecVideo to an item_micro_class row through BaseQuickAdapter: the name, a Glide cover
 * image with a placeholder, the creation time and the group name. The init block registers three
 * child views for clicks, so the host receives those taps through the library's child-click
 * listener instead of a whole-row click.
 */
package com.nordeza.bijiben.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.bijiben.R
import com.nordeza.bijiben.bean.RecVideo
import com.nordeza.common.utils.DateUtils

class CloudFragmentAdapter(var listData: java.util.ArrayList<RecVideo>) : BaseQuickAdapter<RecVideo, BaseViewHolder>(R.layout.item_micro_class,listData) {

    init {
        addChildClickViewIds(R.id.XCardTextView)
        addChildClickViewIds(R.id.tv_fx)
        addChildClickViewIds(R.id.iv_cover)
    }
    override fun convert(holder: BaseViewHolder, item: RecVideo) {
        holder.setText(R.id.tv_note,item.name)
        // A null screenshot is replaced before loading, so Glide always gets a string model.
        Glide.with(context).load(item.screenshot?:"").placeholder(R.drawable.nordeza).into(holder.getView<ImageView>(R.id.iv_cover))
        val createdAt = item.created_at
        if (createdAt != null) {
            // Timestamps containing "T" go through DateUtils.UTCtoCST and all others are shown
            // unchanged; a null created_at skips setText, leaving tv_time as it is.
            if (createdAt.contains("T")){
                holder.setText(R.id.tv_time, DateUtils.UTCtoCST(createdAt))
            }else{
                holder.setText(R.id.tv_time, createdAt )
            }
        }
        holder.setText(R.id.textGroupName,item.rec_video_group?.name)
    }
}
