/*
 * Animator listener that, once the card shake animation ends, cancels and clears the animator held
 * in the shared reference.
 */
package com.nordeza.gkwxhd.aicard.english

import android.animation.Animator
import android.animation.ObjectAnimator
import kotlin.jvm.internal.Ref

// 中间卡片抖动动画结束回调Listener
internal class CardShakeAnimEndListener(private val cardBolingAnim: Ref.ObjectRef<ObjectAnimator?>) :
    Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    /**
     * Setting element to null leaves the holder of the Ref without a pointer to the finished
     * animator.
     */
    override fun onAnimationEnd(animator: Animator) {
        cardBolingAnim.element?.cancel()
        cardBolingAnim.element = null
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
