/*
 * Removes a finished fly-to-bottom animation view from the activity's animation overlay when run.
 */
package com.nordeza.gkwxhd.idioms.game

import android.view.View

/**
 * 移除飞向底部的动画view
 */
internal class FlyToBottomRemoveRunnable(
    private val activity: IdiomsGameActivity,
    private val animView: View
) : Runnable {
    override fun run() {
        activity.binding.flAnimation.removeView(animView)
    }
}
