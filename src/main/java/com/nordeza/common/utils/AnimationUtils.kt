package com.nordeza.common.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import com.nordeza.common.utils.bean.AnimaDirection

/**
 * Entry animations for views that are shown.
 */
object AnimationUtils {

    /**
     * Shows the view growing from its centre.
     */
    @JvmStatic
    fun showScaleView(view: View) {
        val anim = ScaleAnimation(
            0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.duration = 300
        view.visibility = View.VISIBLE
        view.startAnimation(anim)
    }

    /**
     * Shows the view sliding in from the given side.
     */
    @JvmStatic
    fun showView(view: View, direction: AnimaDirection) {
        val anim = when (direction) {
            AnimaDirection.BOTTOM2TOP -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
            )
        }
        anim.duration = 300
        view.visibility = View.VISIBLE
        view.startAnimation(anim)
    }
}
