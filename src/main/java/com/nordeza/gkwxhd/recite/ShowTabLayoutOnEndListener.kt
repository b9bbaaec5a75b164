/*
 * Animator listener that makes the activity's mLlTabLayout visible when an animation ends; start,
 * repeat and cancel do nothing.
 */
package com.nordeza.gkwxhd.recite

import android.animation.Animator
import android.view.View

/**
 * 显示导航栏的listener
 */
class ShowTabLayoutOnEndListener(private val activity: ChineseCultureActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    /**
     * The layout keeps its earlier visibility until the animation ends.
     */
    override fun onAnimationEnd(animation: Animator) {
        activity.mLlTabLayout.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
