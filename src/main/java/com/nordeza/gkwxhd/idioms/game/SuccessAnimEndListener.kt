/*
 * Hides the Lottie view when the animator it listens to reports its end, which removes the
 * finished success animation from the screen.
 */
package com.nordeza.gkwxhd.idioms.game

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import com.airbnb.lottie.LottieAnimationView

/**
 * 成功动画播放完毕后隐藏
 */
class SuccessAnimEndListener internal constructor(
    private val lottieView: LottieAnimationView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        lottieView.visibility = View.GONE
    }
}
