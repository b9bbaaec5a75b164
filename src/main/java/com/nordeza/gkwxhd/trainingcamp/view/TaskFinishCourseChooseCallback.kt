/*
 * Receives the mcode and optional packCode chosen in the course-choice popup and forwards them,
 * with the task's typable, to TrainingJumpUtils.navigationSafely from the view's activity.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTask
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils

internal class TaskFinishCourseChooseCallback(
    private val view: TrainingCampTaskView,
    private val item: TrainingCampTask
) : Function2<String, String?, Unit> {
    override fun invoke(mcode: String, packCode: String?) {
        TrainingJumpUtils.navigationSafely(view.activity, mcode, packCode, item.typable)
    }

}
