/*
 * Opens the preview of the item's homework images, always starting at index 0, then plays the
 * click sound.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskList
import io.reactivex.functions.Consumer

/**
 * @Description: 预览作业图片
 */
class TaskFinishPreviewClickConsumer(private val view : TrainingCampTaskView,private val item: TrainingCampTaskList): Consumer<Any> {
    override fun accept(t: Any?) {
        view.startPreviewActivity(0, item.exprImages)
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
