package com.nordeza.common.audioplayer

/**
 * Playback callbacks of AudioIjkPlayer; only onComplete must be handled.
 */
interface AudioPlayerListener {
    fun onComplete()

    fun onPrepared(totalProgress: Int) {}

    fun onProgress(progress: Int, totalProgress: Int) {}

    fun onPause() {}

    fun onError(errorCode: Int, extra: Int) {}
}
