/*
 * Receives a countdown's progress, its end and its cancellation.
 */
package com.nordeza.common.timermanager

interface OnTimerCallback {
    /** Seconds left. */
    fun onProgress(time: Int)
    fun onFinish()
    fun onCancel()
}
