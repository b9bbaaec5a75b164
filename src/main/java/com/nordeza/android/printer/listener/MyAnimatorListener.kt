/*
 * Adapts one callback to Animator.AnimatorListener and runs it on end. Android also ends an
 * animation after a cancel, so the callback runs then too.
 */
package com.nordeza.android.printer.listener

import android.animation.Animator

class MyAnimatorListener(
    private val onEnd: () -> Unit,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        onEnd.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
