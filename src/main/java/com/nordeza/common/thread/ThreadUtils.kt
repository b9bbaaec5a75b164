/*
 * Runs work on the main thread through one Handler or on a shared cached thread pool; both are
 * created once with the object and kept for the process.
 */
package com.nordeza.common.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadUtils {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val ioExecutor: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        // On the main thread the runnable runs at once and synchronously; from any other thread it
        // is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    @JvmStatic
    fun runOnIOThread(runnable: Runnable) {
        ioExecutor.execute(runnable)
    }

    /**
     * Takes the arguments in the other order for Java callers and forwards to the overload below.
     */
    @JvmStatic
    fun postDelay(runnable: Runnable, delayMillis: Long) = postDelay(delayMillis, runnable)

    fun postDelay(delayMillis: Long, runnable: Runnable) {
        mainHandler.postDelayed(runnable, delayMillis)
    }
}
