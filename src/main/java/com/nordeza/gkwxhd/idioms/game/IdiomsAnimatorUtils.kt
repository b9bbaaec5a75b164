/*
 * Provides a press-style bounce in which the view shrinks to 70% around its centre, springs back,
 * and then has its animation cleared.
 */
package com.nordeza.gkwxhd.idioms.game

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import com.pichs.common.widget.interpolator.XInterpolators

object IdiomsAnimatorUtils {

    fun bounceAnim(view: View) {

        // The scale goes from 1.0 to 0.7 on both axes, pivoting at 0.5 of the view's own width and
        // height, which is its centre.
        var scaleAnimation: ScaleAnimation? = ScaleAnimation(
            1.0f, 0.7f, 1.0f, 0.7f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = XInterpolators.linear
            // A single reverse repeat makes the run go down and then back up, taking 150 ms each
            // way and 300 ms in total.
            repeatCount = 1
            repeatMode = Animation.REVERSE
            duration = 150
            fillAfter = true
        }
        view.startAnimation(scaleAnimation)

        scaleAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                scaleAnimation?.reset()
                scaleAnimation?.cancel()
                // Clearing the animation drops the transform that fillAfter kept, so the view
                // draws at its normal size again.
                view.clearAnimation()
                scaleAnimation = null
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }

        })
    }
}
