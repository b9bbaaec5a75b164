/*
 * Animator listener that hides the activity's mLlTabLayout when an animation ends; its other
 * callbacks are empty.
 */
package com.nordeza.gkwxhd.recite

import android.animation.Animator
import android.view.View

/**
 * 隐藏导航栏的listener
 */
class HideTabLayoutOnEndListener(private val activity: ChineseCultureActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    /**
     * Hiding at the end keeps the layout visible while the animation plays.
     */
    override fun onAnimationEnd(animation: Animator) {
        activity.mLlTabLayout.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

}
