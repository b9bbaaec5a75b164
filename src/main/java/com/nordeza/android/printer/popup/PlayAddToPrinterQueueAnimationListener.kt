/*
 * Animator listener for the add-to-queue animation. When the animation ends, it hides the animated
 * view and reloads the popup's print queue in a coroutine on the IO dispatcher.
 */
package com.nordeza.android.printer.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayAddToPrinterQueueAnimationListener(private val view: View, private val popup: PrinterPreviewPopup) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.visibility = View.GONE
        // The popup itself is the coroutine scope here, so the queue reload is launched from it
        // and not from the view.
        popup.launch(Dispatchers.IO) {
            // 添加到打印队列后，获取最新的打印队列
            popup.getPrinterQueue()
        }
    }
}
