/*
 * Works like the comment icon consumer. A non-null exprCheckComment is shown in a popup anchored
 * to the question icon, and the sound plays either way.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.widget.ImageView
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskList
import io.reactivex.functions.Consumer

/**
 * @Description: 显示作业批改评语
 */
class TaskFinishQuestionClickConsumer(private val item: TrainingCampTaskList,private val view : TrainingCampTaskView,private val ivQuestion: ImageView): Consumer<Any> {
    override fun accept(t: Any?) {
        item.exprCheckComment?.let {
            view.showPopComments(ivQuestion, it)
        }
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
