/*
 * Once the animation ends, cancels the animator held in the shared reference and then empties that
 * reference.
 */
package com.nordeza.gkwxhd.wikiqa.view

import android.animation.Animator
import android.animation.ObjectAnimator
import kotlin.jvm.internal.Ref

class CardBolingEndListener(val cardBolingAnim: Ref.ObjectRef<ObjectAnimator?>) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        cardBolingAnim.element?.cancel()
        // Until a new animator is stored, the shared reference now holds null.
        cardBolingAnim.element = null
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }
}
