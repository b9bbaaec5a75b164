/*
 * Animator listener that, once its animation ends, cancels the ObjectAnimator held in the shared
 * reference and then clears that reference to null. The start, cancel and repeat callbacks do
 * nothing.
 */
package com.nordeza.gkwxhd.wikiqa.view

import android.animation.Animator
import android.animation.ObjectAnimator
import kotlin.jvm.internal.Ref

class BolingAnimEndListener(private val cardBolingAnim: Ref.ObjectRef<ObjectAnimator?>) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        cardBolingAnim.element?.cancel()
        // Clearing the element lets the reference's other holders see that no animator is kept any
        // more.
        cardBolingAnim.element = null
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
