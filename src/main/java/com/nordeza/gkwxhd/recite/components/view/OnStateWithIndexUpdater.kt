/*
 * Engine lifecycle callbacks tagged with an item index. Reset, countdown and timeout have empty
 * defaults, and stop and finish also report whether the stop was forced.
 */
package com.nordeza.gkwxhd.recite.components.view

interface OnStateWithIndexUpdater {
    // 引擎启动
    fun onStartEngine(index: Int)

    fun onVolumeUpdate(volume: Int)

    fun onStopEngine(index: Int, isForceStop: Boolean)

    fun onFinished(index: Int, isForceStop: Boolean)

    // 重置
    fun onReset(index: Int) {}

    fun onCancel(index: Int)

    fun onError(index: Int)

    // 倒计时
    fun onTimeCountdown(seconds: Int, index: Int) {}

    // 释放资源
    fun onRelease(index: Int)

    // 超时
    fun onTimeOut(index: Int, progress: Int) {}

}
