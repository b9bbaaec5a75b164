/*
 * Passes a view Animation's start and end events to the lambdas the caller supplies, and when the
 * animation ends it queues the animated view for removal from the overlay.
 */
package com.nordeza.gkwxhd.idioms.game

import android.view.View
import android.view.animation.Animation

class FlyToTopAnimationListener(
    private val onStart: () -> Unit,
    private val activity: IdiomsGameActivity,
    private val onEnd: () -> Unit,
    private val animView: View
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        onStart()
    }

    override fun onAnimationEnd(animation: Animation?) {
        // The removal is posted, so it runs after onEnd has returned.
        activity.binding.flAnimation.post(FlyToTopRemoveRunnable(activity, animView))
        onEnd()
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
