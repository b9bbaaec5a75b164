package com.nordeza.gkwxhd.wikiqa.view

import android.animation.Animator
import android.animation.ObjectAnimator
import kotlin.jvm.internal.Ref

/**
 * Cancels and releases the card shaking animation once it ends.
 */
class CardBolingEndListener(private val cardBolingAnim: Ref.ObjectRef<ObjectAnimator?>) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * The finished animator is cancelled and the shared ref is cleared, so holders of the ref see
     * null instead of a stale animator.
     */
    override fun onAnimationEnd(animation: Animator) {
        cardBolingAnim.element?.cancel()
        cardBolingAnim.element = null
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
