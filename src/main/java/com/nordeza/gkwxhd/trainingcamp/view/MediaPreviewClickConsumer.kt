/*
 * Opens the media preview when a record's preview image is clicked, passing the holder's absolute
 * adapter position and the media list, then plays a click sound.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingRecord
import io.reactivex.functions.Consumer

class MediaPreviewClickConsumer<T>(
    private val taskRecord: TrainingRecord,
    private val taskView: TrainingCampTaskViewPro,
    private val holder: BaseViewHolder
) : Consumer<T> {
    override fun accept(o: T) {
        // A null media list skips the preview, but the sound still plays.
        taskRecord.medias?.let { medias ->
            //任务预览图的点击
            taskView.startPreviewActivity(
                holder.absoluteAdapterPosition, medias
            )
        }
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
