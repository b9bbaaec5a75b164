/*
 * Implementers must supply onComplete; the other three callbacks default to doing nothing.
 */
package com.nordeza.common.player

interface OnAudioPlayListener {
    fun onComplete()
    fun onError() {}
    fun onPlaying() {}
    fun onPause() {}
}
