/*
 * Adapts a callback taking a code and an optional schema into a navigation call, adding the task
 * view's activity and the task's typable.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.gkwxhd.trainingcamp.bean.DayTask
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils

internal class CourseChooseCallback(
    private val taskView: TrainingCampTaskViewPro,
    private val item: DayTask
) : (String, String?) -> Unit {
    override fun invoke(mcode: String, schema: String?) {
        TrainingJumpUtils.navigationSafely(
            taskView.activity, mcode, schema, item.typable
        )
    }
}
