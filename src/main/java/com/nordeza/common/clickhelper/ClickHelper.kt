/*
 * Sets up throttled click handling with RxBinding. Each helper turns a non-null view's clicks into
 * a stream and keeps only the first click in each one-second window. It runs the caller's handler
 * and then plays the shared click sound.
 */
package com.nordeza.common.clickhelper

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

object ClickHelper {
    val clickPlayer = ClickPlayer()

    @JvmStatic
    fun clicks(view: View?, listener: View.OnClickListener) {
        if (view != null) {
            // throttleFirst passes the first click and drops the rest for one second, so taps at 0
            // ms, 400 ms and 1200 ms run the listener at 0 and 1200 only.
            RxView.clicks(view)?.throttleFirst(1, TimeUnit.SECONDS)?.subscribe {
                listener.onClick(view)
                clickPlayer.playWithSoundPool()
            }
        }
    }

    @JvmName("clicksOn")
    fun View.clicks(listener: View.OnClickListener) = clicks(this, listener)

    @JvmName("viewClicks")
    fun View.clicks(actionClickAudio: Boolean = true, onClick: () -> Unit) = clicks(this, actionClickAudio, onClick)

    fun clicks(view: View?, onClick: () -> Unit) {
        if (view != null) {
            RxView.clicks(view)?.throttleFirst(1, TimeUnit.SECONDS)?.subscribe {
                onClick()
                clickPlayer.playWithSoundPool()
            }
        }
    }

    /**
     * The same as the lambda overload, except that playAudio false skips the sound.
     */
    fun clicks(view: View?, playAudio: Boolean, onClick: () -> Unit) {
        if (view != null) {
            RxView.clicks(view)?.throttleFirst(1, TimeUnit.SECONDS)?.subscribe {
                onClick()
                if (playAudio) {
                    clickPlayer.playWithSoundPool()
                }
            }
        }
    }
}
