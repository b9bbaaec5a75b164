package com.nordeza.common.timermanager

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Timers on the main thread. Every shape ticks every [period] ms after [delay] ms, counting ticks
 * from 1; with [count] > 0 the timer ends at tick [count] (that tick finishes instead of ticking),
 * with 0 it runs until cancelled. startTimer starts (or restarts) it, cancelTimer stops it,
 * pauseTimer/resumeTimer hold and continue it.
 */
class TimerManager private constructor(
    private val delay: Long,
    private val period: Long,
    private val count: Int,
    private val onStart: (() -> Unit)?,
    private val onTick: ((Int) -> Unit)?,
    private val onFinish: (() -> Unit)?,
    private val onCancel: ((TimerManager) -> Unit)?
) {
    private val handler = Handler(Looper.getMainLooper())
    private var ticks = 0
    private var running = false
    private var startedAt = 0L
    private var nextAt = 0L
    private var pausedLeft = -1L
    private val tickRunnable = object : Runnable {
        override fun run() {
            ticks++
            if (count in 1..ticks) {
                running = false
                onFinish?.invoke()
            } else {
                onTick?.invoke(ticks)
                nextAt = SystemClock.uptimeMillis() + period
                handler.postDelayed(this, period)
            }
        }
    }

    /** Stopwatch: [onSecondCycle] gets the seconds since the start; [onFinish] runs when it is cancelled. */
    constructor(onFinish: () -> Unit, onSecondCycle: (Long) -> Unit) :
            this(1000, 1000, 0, null, { onSecondCycle(it.toLong()) }, null, { onFinish() })

    /** Stopwatch: [onTimeChangeListener] gets the seconds since the start. */
    constructor(onTimeChangeListener: (Int) -> Unit) :
            this(1000, 1000, 0, null, onTimeChangeListener, null, null)

    /** Countdown of [totalTime] seconds: [onTicker] gets the seconds left. */
    constructor(totalTime: Int, onStart: () -> Unit, onFinish: () -> Unit, onTicker: (Int) -> Unit) :
            this(1000, 1000, totalTime, onStart, { onTicker(totalTime - it) }, onFinish, null)

    /** Countdown of [count] seconds: [onTick] gets the seconds left; [onCancel] runs on cancelTimer. */
    constructor(count: Int, onFinish: () -> Unit, onTick: (Int) -> Unit, onCancel: () -> Unit = {}) :
            this(1000, 1000, count, null, { onTick(count - it) }, onFinish, { onCancel() })

    /** Countdown of [intervalSecs] seconds: [onTick] gets the seconds left. */
    constructor(intervalSecs: Int, onTick: (Int) -> Unit, onFinish: () -> Unit) :
            this(1000, 1000, intervalSecs, null, { onTick(intervalSecs - it) }, onFinish, null)

    /**
     * Waits [totalMillis] ms after [delay] ms, then [onTimeFinish]; cancelTimer before that hands
     * [onTimeStop] the milliseconds that were left.
     */
    constructor(delay: Int, period: Int, totalMillis: Long, onTimeFinish: () -> Unit, onTimeStop: (Int) -> Unit) :
            this(delay.toLong() + totalMillis, maxOf(period, 1).toLong(), 1, null, null, onTimeFinish,
                { onTimeStop(it.millisLeft(delay.toLong() + totalMillis)) })

    /**
     * Countdown of [time] seconds (one, when [time] has already run out): [timerCallback] gets the
     * seconds left, [endCallBack] runs at 0. The start and end times stay at 0 here.
     */
    constructor(startTime: Long, endTime: Long, time: Int, endCallBack: () -> Unit, timerCallback: (Int) -> Unit) :
            this(1000, 1000, maxOf(time, 1), null, { timerCallback(time - it) }, endCallBack, null)

    /** Countdown of [totalTime] seconds reported to [callback]. */
    constructor(delay: Int, period: Int, totalTime: Int, callback: OnTimerCallback) : this(
        maxOf(delay, 1000).toLong(), maxOf(period, 1000).toLong(), totalTime, null,
        { callback.onProgress(totalTime - it) }, { callback.onFinish() }, { callback.onCancel() }
    )

    private fun millisLeft(total: Long): Int =
        maxOf(0L, total - (SystemClock.uptimeMillis() - startedAt)).toInt()

    fun startTimer() {
        handler.removeCallbacks(tickRunnable)
        ticks = 0
        running = true
        startedAt = SystemClock.uptimeMillis()
        nextAt = startedAt + delay
        pausedLeft = -1L
        onStart?.invoke()
        handler.postDelayed(tickRunnable, delay)
    }

    fun cancelTimer() {
        handler.removeCallbacks(tickRunnable)
        if (running) {
            running = false
            onCancel?.invoke(this)
        }
    }

    fun pauseTimer() {
        handler.removeCallbacks(tickRunnable)
        if (running && pausedLeft < 0) {
            pausedLeft = maxOf(0L, nextAt - SystemClock.uptimeMillis())
        }
    }

    fun resumeTimer() {
        if (running) {
            handler.removeCallbacks(tickRunnable)
            val wait = if (pausedLeft >= 0) pausedLeft else period
            pausedLeft = -1L
            nextAt = SystemClock.uptimeMillis() + wait
            handler.postDelayed(tickRunnable, wait)
        }
    }
}
