/*
 * Slides a view horizontally in from, or out to, the left by its own width, using an
 * ObjectAnimator on translationX. Each call builds and starts a new animator, then calls the
 * listener when it ends. A null view returns at once, so the listener is never called in that
 * case.
 */
package com.nordeza.gkwxhd.plb.globalFloat.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

import com.nordeza.common.utils.LogUtil

object GlobalAnim {
    const val TAG = "TomatoAnim"

    fun animTomatoShow(view: View?, duration: Long = 500L, animListener: AnimListener) {
        if (view == null) {
            return
        }
        var h = view.width.toFloat()
        // A width of 0 or 1, as with a view not yet laid out, falls back to 500 px, so the view
        // still starts 500 px off to the left.
        if (h <= 1) {
            h = 500f
        }
        LogUtil.d(TAG, "animTomatoShow h: $h")
        // With a width of 300, the view starts at translationX -300, fully shifted left of its
        // laid-out spot, and ends at 0.
        val animTomato = ObjectAnimator.ofFloat(view, "translationX", h * -1, 0f)
        animTomato.setDuration(duration)
        animTomato.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                LogUtil.d(TAG, "show anim end ")
                // Android also calls onAnimationEnd after a cancel, so the listener runs in that
                // case too.
                animListener.animEnd()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        animTomato.start()
    }

    fun animTomatoHide(view: View?, duration: Long = 500L, animListener: AnimListener) {
        if (view == null) {
            return
        }
        var h = view.width.toFloat()
        if (h <= 1) {
            h = 500f
        }
        LogUtil.d(TAG, "animTomatoHide h: $h")
        // The view is left at -width, off to the left, until the show animation sets it back from
        // -width to 0.
        val animTomato = ObjectAnimator.ofFloat(view, "translationX", 0f, h * -1)
        animTomato.setDuration(duration)
        animTomato.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                animListener.animEnd()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        animTomato.start()
    }

    interface AnimListener {
        fun animEnd()
    }
}
