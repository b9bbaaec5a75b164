package com.nordeza.common.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Timers on the main thread. One timer runs at a time: starting one (or cancel()) stops the
 * previous one. globalDelay runs apart from it and is not stopped by cancel().
 */
object RxTimerUtil {

    private var mDisposable: Disposable? = null

    fun interface IRxNext {
        fun doNext(number: Long)
    }

    /**
     * Calls next once after milliseconds.
     */
    fun timer(milliseconds: Long, next: IRxNext) {
        cancel()
        mDisposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { next.doNext(it) }
    }

    @JvmStatic
    fun delay(milliseconds: Long, next: IRxNext) {
        timer(milliseconds, next)
    }

    fun globalDelay(milliseconds: Long, next: IRxNext) {
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { next.doNext(it) }
    }

    /**
     * Calls next every milliseconds with the tick count 0, 1, 2 ...
     */
    fun interval(milliseconds: Long, next: IRxNext) {
        cancel()
        mDisposable = Observable.interval(milliseconds, milliseconds, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { next.doNext(it) }
    }

    /**
     * Ticks 1 ... count, one per period seconds, then stops.
     */
    fun interval(period: Long, count: Long, next: IRxNext) {
        cancel()
        mDisposable = Observable.intervalRange(1, count, period, period, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { next.doNext(it) }
    }

    /**
     * Ticks 0 ... count - 1, one a second from now; callers show count - tick.
     */
    fun countDown(count: Long, next: IRxNext) {
        cancel()
        mDisposable = Observable.intervalRange(0, count, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { next.doNext(it) }
    }

    fun cancel() {
        mDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        mDisposable = null
    }
}
