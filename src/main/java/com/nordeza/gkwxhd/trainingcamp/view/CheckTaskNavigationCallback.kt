/*
 * Adapts a two-argument function type so that a popup's mcode and optional schema are forwarded,
 * with the fixed typable, to TrainingJumpUtils.navigationSafely.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils

class CheckTaskNavigationCallback(private val view: TrainingCampTaskView, private val typable: String) : (String, String?) -> Unit {
    override fun invoke(mcode: String, s: String?) {
        TrainingJumpUtils.navigationSafely(view.activity, mcode, s, typable)
    }
}
