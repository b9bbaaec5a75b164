/*
 * elapsed holds the sum of finished running spans and startedAt the start of the open one, so
 * while running the shown time is elapsed plus the time since startedAt. A self-reposting Runnable
 * refreshes the text, pauseTimer folds the open span into elapsed, and startTimer zeroes it before
 * resuming.
 */
package com.nordeza.bijiben.weight.record

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows the recording time as mm:ss (hh:mm:ss past an hour); paused time is not counted.
 */
class TimerTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var elapsed = 0L
    private var startedAt = 0L
    private var running = false

    private val ticker = object : Runnable {
        override fun run() {
            if (!running) return
            showTime(elapsed + SystemClock.elapsedRealtime() - startedAt)
            postDelayed(this, 500)
        }
    }

    fun startTimer() {
        elapsed = 0
        resumeTimer()
    }

    fun pauseTimer() {
        if (!running) return
        elapsed += SystemClock.elapsedRealtime() - startedAt
        running = false
        removeCallbacks(ticker)
        showTime(elapsed)
    }

    fun resumeTimer() {
        if (running) return
        startedAt = SystemClock.elapsedRealtime()
        running = true
        post(ticker)
    }

    fun stopTimer() {
        pauseTimer()
    }

    private fun showTime(millis: Long) {
        // For 3725000 ms: 3725 s gives h 1, m 2 and s 5, shown as 01:02:05; under an hour the h
        // field is dropped.
        val seconds = millis / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        text = if (h > 0) String.format("%02d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(ticker)
    }
}
