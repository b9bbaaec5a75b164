package com.nordeza.gkwxhd.recite.utils

import android.os.Handler
import android.os.Looper

/**
 * Sends [handler] one message a tick, every [period] ms after [delay] ms: what 0 with arg1 = the
 * tick number (1, 2, ...), and at tick [count] what 1 instead, which ends the timer.
 */
class TimerManager(private val handler: Handler, private val delay: Long, private val period: Long, private val count: Int) {
    private val main = Handler(Looper.getMainLooper())
    private var ticks = 0
    private val tick = object : Runnable {
        override fun run() {
            ticks++
            if (ticks >= count) {
                handler.sendMessage(handler.obtainMessage(1, ticks, 0))
            } else {
                handler.sendMessage(handler.obtainMessage(0, ticks, 0))
                main.postDelayed(this, period)
            }
        }
    }

    fun startTimer() {
        cancelTimer()
        ticks = 0
        main.postDelayed(tick, delay + period)
    }

    fun cancelTimer() {
        main.removeCallbacks(tick)
    }
}
