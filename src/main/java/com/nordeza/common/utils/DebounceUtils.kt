package com.nordeza.common.utils

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *@describe 防抖类 比如用户搜索框输入文字 延迟一秒搜索  在一秒内再次搜索 就重新计时 防多次网络请求
 */
class DebounceUtils {

    /**
     * 协程防抖
     * @param delayMs 更新间隔
     * @param coroutineScope 协程作用域
     * @param f 回调函数
     */
    fun debounceSuspend(
        delayMs: Long = 500L, // 默认500毫秒
        coroutineScope: CoroutineScope,
        f: suspend CoroutineScope.() -> Unit
    ): () -> Unit {
        var debounceJob: Job? = null
        return {
            // 实际执行的方法
            debounceJob?.cancel()
            // Each call cancels the pending job and restarts the wait, so f runs only after
            // delayMs with no further calls.
            debounceJob = coroutineScope.launch {
                delay(delayMs)
                // Cleared before f runs, so a call made during f does not cancel the running f.
                debounceJob = null
                f(this)
            }
        }
    }

    /**
     * Handler防抖
     * @param delayMs 更新间隔
     * @param callback 回调函数
     */
    fun <T> debounceOnMainThread(delayMs: Long = 500, callback: (T) -> Unit): (T) -> Unit {
        // 主线程 handler
        val mainHandle = Handler(Looper.getMainLooper())
        // 上次队列的runnable
        var lastRunnable: Runnable? = null
        return {
            // 实际执行的方法
            lastRunnable?.run { mainHandle.removeCallbacks(this) }
            // Only the argument of the last call within delayMs reaches the callback, on the main
            // thread.
            val runnable = Runnable { callback(it) }
            lastRunnable = runnable
            mainHandle.postDelayed(runnable, delayMs)
        }
    }

}
