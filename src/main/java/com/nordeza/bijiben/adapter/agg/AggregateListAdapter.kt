/*
 * Binds each entry's course to a row showing its name, its view count as "N人学过", and a picture
 * loaded by Glide with 8-pixel rounded corners. The picture address is title_pic appended to a
 * fixed image-host prefix.
 */
package com.nordeza.bijiben.adapter.agg

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.bijiben.R
import com.nordeza.bijiben.bean.JuheBean

class AggregateListAdapter(data: MutableList<JuheBean.ListBean>) :
    BaseQuickAdapter<JuheBean.ListBean, BaseViewHolder>(R.layout.item_aggregate_list, data) {

    init {
        // Registering iv_pic lets the base adapter's child-click listener receive taps on the
        // picture.
        addChildClickViewIds(R.id.iv_pic)
    }

    override fun convert(holder: BaseViewHolder, item: JuheBean.ListBean) {
        holder.setText(R.id.tv_title, item.course.name)
        holder.setText(R.id.tv_study_num, "${item.course.views}人学过")
        val imgView = holder.getView<ImageView>(R.id.iv_pic)
        Glide.with(context).load("https://img.cdn-host.example/" + item.course.title_pic)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(8))).into(imgView)
    }
}
