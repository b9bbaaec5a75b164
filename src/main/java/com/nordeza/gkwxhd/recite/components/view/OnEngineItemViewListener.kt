/*
 * Callbacks that report item selection, start-icon taps, audio playback toggles and playback-URL
 * requests by item index.
 */
package com.nordeza.gkwxhd.recite.components.view

interface OnEngineItemViewListener {
    // 播放（选中）
    fun onItemSelected(index: Int, isSelected: Boolean)

    // 点击开始图标
    fun onClickStartIcon(index: Int)

    // 点击组件播放音频，产生播放动画
    fun onClickPlayAudio(index: Int, isPlaying: Boolean)

    // 点击回放按钮 播放音频
    fun onClickPlayback(index: Int, audioUrl: String, isPlaying: Boolean)
}
