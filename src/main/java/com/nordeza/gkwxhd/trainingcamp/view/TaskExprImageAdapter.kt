/*
 * Binds each homework media URL to a thumbnail cell and makes each thumbnail open the preview on
 * click. convert chooses one of three loads: a video frame with the video tag shown, an animated
 * GIF, or a plain image. All three use centre crop and the same placeholder and error image.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.imageloader.ImageLoader
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskList
import com.jakewharton.rxbinding2.view.RxView
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 *
 * @Description: 作业图片列表适配器
 */
class TaskExprImageAdapter(private val item:TrainingCampTaskList ,private val view : TrainingCampTaskView,layoutId: Int,list: ArrayList<String>?): BaseQuickAdapter<String, BaseViewHolder>(layoutId,list) {
    override fun convert(holder: BaseViewHolder, url: String) {
        val ivImage = holder.getView<ImageView>(R.id.iv_image)
        val ivVideoTag = holder.getView<ImageView>(R.id.iv_video_tag)
        // A URL ending in .mp4 or .mov, in any case, is treated as video whatever exprImageType
        // says. Its thumbnail is loaded from the URL with a fixed query suffix appended.
        if (url.endsWith(".mp4", ignoreCase = true) or url.endsWith(".mov", ignoreCase = true)) {
            ivVideoTag.visibility = View.VISIBLE
            ImageLoader.with()
                .load("$url?vframe/jpg/offset/1")
                .centerCrop()
                .placeholder(R.mipmap.bg_video_default)
                .error(R.mipmap.bg_video_default)
                .into(ivImage)
        } else {
            // Other URLs are still shown as video when the item's exprImageType is "video". In
            // that case every cell of the item gets the tag.
            if (item.exprImageType == "video") {
                ivVideoTag.visibility = View.VISIBLE
                ImageLoader.with()
                    .load("$url?vframe/jpg/offset/1")
                    .centerCrop()
                    .placeholder(R.mipmap.bg_video_default)
                    .error(R.mipmap.bg_video_default)
                    .into(ivImage)
            } else if (url.endsWith(".gif")) {
                // This .gif check is case-sensitive, unlike the video checks, so a name ending in
                // .GIF loads as a plain image.
                ImageLoader.with()
                    .load(url)
                    .asGif()
                    .centerCrop()
                    .placeholder(R.mipmap.bg_video_default)
                    .error(R.mipmap.bg_video_default)
                    .into(ivImage)
                ivVideoTag.visibility = View.GONE
            } else {
                // The image branches hide the tag explicitly because a recycled cell may still
                // show it from an earlier video bind.
                ivVideoTag.visibility = View.GONE
                ImageLoader.with()
                    .load(url)
                    .centerCrop()
                    .placeholder(R.mipmap.bg_video_default)
                    .error(R.mipmap.bg_video_default)
                    .into(ivImage)
            }
        }
        // Each bind subscribes a new listener, and throttleFirst drops further taps within one
        // second of the first.
        RxView.clicks(ivImage)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(TaskExprImageClickConsumer(view, holder, item))
    }
}
