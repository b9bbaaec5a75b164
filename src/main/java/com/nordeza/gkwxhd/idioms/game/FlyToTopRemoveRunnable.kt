/*
 * Removes a finished fly-to-top animation view from the activity's animation overlay when run.
 */
package com.nordeza.gkwxhd.idioms.game

import android.view.View

internal class FlyToTopRemoveRunnable(
    private val activity: IdiomsGameActivity,
    private val animView: View
) : Runnable {

    override fun run() {
        activity.binding.flAnimation.removeView(animView)
    }
}
