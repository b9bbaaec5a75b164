/*
 * Shows photo-search history entries as image tiles and opens or reports an entry when it is
 * tapped or long-pressed. For each row, convert loads the entry's imgUrl with Glide into a rounded
 * tile and passes the image view to DeviceUtils.onTouch. A tap first runs any listener the host
 * registered, then starts the detail screen for that entry's searchID. A long press posts the
 * entry's id on the default EventBus before the registered long-click listener runs.
 */
package com.nordeza.gkphotosearch.aar.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkphotosearch.aar.GkPhotoSearchApplication
import com.nordeza.gkphotosearch.aar.R
import com.nordeza.gkphotosearch.aar.activity.GKPhotoSearchDetailActivity
import com.nordeza.gkphotosearch.aar.pojo.EventItemLongClickBean
import com.nordeza.gkphotosearch.aar.pojo.PhotoSearchRecordBean
import com.nordeza.gkphotosearch.aar.utils.DeviceUtils
import org.greenrobot.eventbus.EventBus

class ChildAdapter(list: MutableList<PhotoSearchRecordBean.Result.SearchHistorys>) :
    BaseQuickAdapter<PhotoSearchRecordBean.Result.SearchHistorys, BaseViewHolder>(
        R.layout.gk_photo_search_item, list
    ) {

    override fun convert(holder: BaseViewHolder, item: PhotoSearchRecordBean.Result.SearchHistorys) {
        // Restarts any requests paused on the application-context request manager, so tiles still
        // load after a pause elsewhere.
        Glide.with(GkPhotoSearchApplication.getContext()).resumeRequests()
        // Keeps the memory cache on and caches both source and transformed bitmaps on disk. The
        // same drawable is shown while loading, on a failed load and when imgUrl is null.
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
        DeviceUtils.onTouch(holder.getView<ImageView>(R.id.item_iv))
    }

    override fun setOnItemClick(v: View, position: Int) {
        // The super call runs the registered click listener before the detail screen is opened.
        super.setOnItemClick(v, position)
        val intent = Intent(context, GKPhotoSearchDetailActivity::class.java)
        // The id is always sent as a String, so the detail screen must read "pSearchId" as a
        // string extra.
        intent.putExtra("pSearchId", data[position].searchID.toString())
        context.startActivity(intent)
    }

    override fun setOnItemLongClick(v: View, position: Int): Boolean {
        EventBus.getDefault().post(
            EventItemLongClickBean(data[position].id)
        )
        // The event is posted whatever the listener returns. The returned value only decides
        // whether the long press counts as handled.
        return super.setOnItemLongClick(v, position)
    }
}
