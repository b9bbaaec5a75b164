/*
 * A callable action that, when invoked, makes the grade-level background image and text on
 * ChineseReciteFragment visible.
 */
package com.nordeza.gkwxhd.recite.fragment

import android.view.View

internal class ChineseReciteGradeLevelAction(private val fragment: ChineseReciteFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.mIvGradeLevelBg.visibility = View.VISIBLE
        fragment.mTvGradeLevel.visibility = View.VISIBLE
    }
}
