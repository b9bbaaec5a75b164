/*
 * Handles a click on an ordinary day task. It clears the view's clicked and second task ids, then
 * either shows a course choice popup or navigates with the task's extra data, and then plays a
 * click sound.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.app.Activity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.bean.DayTask
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingCourseChoosePopup
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils
import io.reactivex.functions.Consumer

class NormalDayClickConsumer<T>(
    private val taskView: TrainingCampTaskViewPro,
    private val item: DayTask
) : Consumer<T> {
    override fun accept(o: T) {
        taskView.clickedTaskId = 0
        taskView.secondTaskId = 0
        // Only the typable "goodsfor7days" opens the popup, and the user's choice is routed
        // through CourseChooseCallback.
        if (item.typable == "goodsfor7days") {
            //7 day step choice
            TrainingCourseChoosePopup(
                taskView.activity, CourseChooseCallback(taskView, item)
            ).showPopupWindow()
        } else {
            //jump normal
            item.extra?.run {
                (taskView.activity as Activity).run {
                    // Navigation runs only when extra is non-null, using its action and schema.
                    TrainingJumpUtils.navigation(
                        this, action, schema, item.typable
                    )
                }
            }
        }
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
