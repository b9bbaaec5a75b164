/*
 * Shows the homework check comment in a popup anchored to the given icon. A null comment shows
 * nothing, but the click sound plays either way.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.widget.ImageView
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskList
import io.reactivex.functions.Consumer

/**
 * @Description: 显示作业批改评语
 */
class TaskFinishCommentClickConsumer(private val item: TrainingCampTaskList,private val view : TrainingCampTaskView,private val ivQ1: ImageView): Consumer<Any> {
    override fun accept(t: Any?) {
        item.exprCheckComment?.let {
            view.showPopComments(ivQ1, it)
        }
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
