/*
 * Handles a see-again tap on a finished task. It resets the view's clicked and second task ids to
 * 0, then either opens a course-choice popup or navigates straight from the task's extra. The
 * click sound always plays last.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTask
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingCourseChoosePopup
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils
import io.reactivex.functions.Consumer

internal class TaskFinishCourseClickConsumer<T>(
    private val view: TrainingCampTaskView,
    private val task: TrainingCampTask
) : Consumer<T> {
    override fun accept(t: T) {
        //清除掉已点击的数据id
        view.clickedTaskId = 0
        view.secondTaskId = 0
        // Only the exact typable "goodsfor7days" opens the popup, and the choice made there comes
        // back through TaskFinishCourseChooseCallback.
        if (task.typable == "goodsfor7days") {
            TrainingCourseChoosePopup(
                view.activity,
                TaskFinishCourseChooseCallback(
                    view,
                    task
                )
            ).showPopupWindow()
        } else {
            // When extra is null, nothing navigates, but the ids are still cleared and the sound
            // still plays.
            task.extra?.let {
                TrainingJumpUtils.navigation(view.activity, it.action, it.schema, task.typable)
            }
        }
        //点击成功音播放
        ClickHelper.clickPlayer.playWithSoundPool()
    }

}
