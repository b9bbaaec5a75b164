/*
 * Binds each media URL of a training record into a list cell. It shows a thumbnail, adds a video
 * badge when the item counts as video, and wires a throttled click that opens the media preview.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.imageloader.ImageLoader
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingRecord
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class TaskMediaAdapter(
    private val taskRecord: TrainingRecord,
    private val taskView: TrainingCampTaskViewPro,
    layoutResId: Int,
    data: ArrayList<String>
) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val ivImage: ImageView = holder.getView(R.id.iv_image)
        val ivVideoTag: ImageView = holder.getView(R.id.iv_video_tag)

        // A .mp4 or .mov suffix, ignoring case, marks a video. The thumbnail loads from the URL
        // with ?vframe/jpg/offset/1 appended, so a.mp4 becomes a.mp4?vframe/jpg/offset/1.
        if (item.endsWith(".mp4", true) || item.endsWith(".mov", true)) {  //视频文件
            ivVideoTag.visibility = View.VISIBLE
            ImageLoader.with().load(item + "?vframe/jpg/offset/1").centerCrop()
                .placeholder(R.mipmap.bg_video_default)
                .error(R.mipmap.bg_video_default)
                .into(ivImage)
        } else if (taskRecord.type == "video") {  //非视频文件 没后缀的转换成视频
            // A URL without a video suffix is still treated as video when the record's type is
            // "video".
            ivVideoTag.visibility = View.VISIBLE
            ImageLoader.with().load(item + "?vframe/jpg/offset/1").centerCrop()
                .placeholder(R.mipmap.bg_video_default)
                .error(R.mipmap.bg_video_default)
                .into(ivImage)
        } else if (item.endsWith(".gif")) {
            // The .gif suffix check is case-sensitive, and matching items load as animated images
            // through asGif.
            ImageLoader.with().load(item).asGif().centerCrop()
                .placeholder(R.mipmap.bg_video_default)
                .error(R.mipmap.bg_video_default)
                .into(ivImage)
            // Each branch sets the badge visibility explicitly, because a recycled holder may
            // still show VISIBLE from an earlier video item.
            ivVideoTag.visibility = View.GONE
        } else {
            ivVideoTag.visibility = View.GONE
            ImageLoader.with().load(item).centerCrop()
                .placeholder(R.mipmap.bg_video_default)
                .error(R.mipmap.bg_video_default)
                .into(ivImage)
        }

        // throttleFirst keeps only the first click in each one-second window, so a quick double
        // tap opens a single preview.
        RxView.clicks(ivImage).throttleFirst(1, TimeUnit.SECONDS).subscribe(
            MediaPreviewClickConsumer(
                taskRecord, taskView, holder
            )
        )
    }
}
