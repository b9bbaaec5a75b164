/*
 * Click handler that turns a task id into navigation. For one task type it shows a course picker
 * and navigates only once a course is chosen. For any other type it looks the id up in the view's
 * task source list and navigates with that task's extra action and schema. The typable and pro
 * values fixed at construction decide which path runs and which activity hosts it.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingCourseChoosePopup
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingTaskUtils

class CheckTaskListener(
    private val typable: String,
    private val pro: TrainingCampTaskViewPro
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        // This type opens a course chooser and navigates only after a choice, passing mcode and
        // schema through.
        if (typable == "goodsfor7days") {
            val navigationFunction: (String, String?) -> Unit = { mcode, schema ->
                TrainingJumpUtils.navigationSafely(
                    pro.activity,
                    mcode,
                    schema,
                    typable
                )
            }
            TrainingCourseChoosePopup(
                pro.activity,
                navigationFunction
            ).showPopupWindow()
        } else {
            // An unknown id yields null, and so does a task without extra data; in either case the
            // click does nothing.
            val currentTaskByTaskId =
                TrainingTaskUtils.getDayTaskByTaskId(id, pro.taskSourceList)
            currentTaskByTaskId?.let { currentTaskCard ->
                currentTaskByTaskId.extra?.apply {
                    // Passes the found task's own typable, not the listener's, and uses navigation
                    // rather than navigationSafely.
                    TrainingJumpUtils.navigation(
                        pro.activity,
                        action,
                        schema,
                        currentTaskCard.typable
                    )
                }

            }
        }
    }
}
