package com.nordeza.gkwxhd.recite.components.view

/**
 * Engine lifecycle callbacks for a single recitation with no item index.
 */
interface OnStateUpdater {
    // 引擎启动回调
    fun onStartEngine()

    // 重置回调
    fun onReset()

    // 音量更新回调
    fun onVolumeUpdate(volume: Int)

    // 结束回调
    fun onFinished()

    // 停止时回调
    fun onStopEngine()

    // 错误回调
    fun onError()

    // 取消回调
    fun onCancel()

    // 释放资源
    fun onRelease()

    // 倒计时
    fun onTimeCountdown(seconds: Int)

    // 即将结束
    fun onNearToEnd() {}
    /**
     * Default empty bodies make onNearToEnd and onTimeOut optional for implementers.
     */
    fun onTimeOut(progress: Int) {}
}
