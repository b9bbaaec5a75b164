/*
 * Extends JzvdStd so that four player state changes (auto-complete, error, playing and pause) each
 * run the base handling first and then notify the single optional OnAudioPlayListener.
 */
package com.nordeza.common.player

import android.content.Context
import android.util.AttributeSet

import cn.jzvd.JzvdStd

open class GKAudio : JzvdStd {
    private var listener: OnAudioPlayListener? = null

    /**
     * A later call replaces the previous listener, and passing null stops all notifications.
     */
    fun setOnAudioPlayListener(listener: OnAudioPlayListener?) {
        this.listener = listener
    }

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        listener?.onComplete()
    }

    override fun onStateError() {
        super.onStateError()
        listener?.onError()
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        listener?.onPlaying()
    }

    override fun onStatePause() {
        super.onStatePause()
        listener?.onPause()
    }
}
