/*
 * Lists earlier photo searches, each row showing its display creation time and its image. Glide
 * loads the image from the application context, using a rounded-corner transform and a fixed
 * placeholder. The two button ids are registered so that taps on them reach the host's child-click
 * listener instead of the row click.
 */
package com.nordeza.gkphotosearch.aar.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkphotosearch.aar.GkPhotoSearchApplication
import com.nordeza.gkphotosearch.aar.R
import com.nordeza.gkphotosearch.aar.pojo.PhotoSearchRecordBean

class PsRecordAdapter(private val list: MutableList<PhotoSearchRecordBean.Result.SearchHistorys>)
    : BaseQuickAdapter<PhotoSearchRecordBean.Result.SearchHistorys, BaseViewHolder>(R.layout.item_ps_record_rv,list) {

    init {
        // Only views with these ids report child clicks, and only if the row layout contains them.
        addChildClickViewIds(R.id.right_btn_yi,R.id.right_btn_course)
    }

    override fun convert(holder: BaseViewHolder, item: PhotoSearchRecordBean.Result.SearchHistorys) {
        holder.setText(R.id.right_text_point,item.created_at_display)
        // Resumes requests paused on the shared application-context request manager before the new
        // load is queued.
        Glide.with(GkPhotoSearchApplication.getContext()).resumeRequests()
        // The placeholder drawable also stands in on error and when imgUrl is null. Disk caching
        // of both the source and the rounded result avoids decoding again when rows are reused.
        Glide.with(GkPhotoSearchApplication.getContext())
            .load(item.imgUrl)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(
                RequestOptions.bitmapTransform(RoundedCorners(20))
                .placeholder(R.mipmap.imgbefore)
                .error(R.mipmap.imgbefore)
                .fallback(R.mipmap.imgbefore))
            .into(holder.getView<ImageView>(R.id.item_iv))
    }
}
