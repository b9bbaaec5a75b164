/*
 * The animator lives in a Ref holder that other code can share, so this listener's changes are
 * seen by anyone holding the same Ref.
 */
package com.nordeza.gkwxhd.wikiqa.view

import android.animation.Animator
import android.animation.ObjectAnimator
import kotlin.jvm.internal.Ref

// Cancels and clears the card shake animator once the shake animation ends
class CardShakeEndListener(private val cardBolingAnim: Ref.ObjectRef<ObjectAnimator?>):Animator.AnimatorListener{
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // The safe call skips cancelling when the slot is already null.
        cardBolingAnim.element?.cancel()
        // After this, reads through the same Ref find no animator.
        cardBolingAnim.element = null

    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {
    }

}
