/*
 * Opens the preview of the item's exprImages, starting at the tapped cell.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskList
import io.reactivex.functions.Consumer

/**
 *
 * @Description: 作业图片点击预览
 */
class TaskExprImageClickConsumer(private val view : TrainingCampTaskView,private val holder: BaseViewHolder,private val item: TrainingCampTaskList): Consumer<Any> {
    override fun accept(t: Any?) {
        // absoluteAdapterPosition is read when the tap arrives, not at bind time, so it gives the
        // cell's current index in the full list.
        view.startPreviewActivity(holder.absoluteAdapterPosition, item.exprImages)
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
