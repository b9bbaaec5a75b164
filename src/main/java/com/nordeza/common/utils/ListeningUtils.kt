/*
 * Plays one audio Uri at a time through a single shared MediaPlayer. Each open releases any
 * earlier player, builds a new one, prepares it on the calling thread and starts it. On completion
 * the listener gets true and the player is released; any exception gives false. The volume helpers
 * act on whichever player is current.
 */
package com.nordeza.common.utils

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

object ListeningUtils {

    /**
     * Null whenever nothing is loaded; every method here checks for null first.
     */
    var mediaPlayer: MediaPlayer? = null

    fun openAssetMusics(context: Context, file: Uri, listener: PlayAudioListener? = null) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer?.reset()
                mediaPlayer?.release()
                mediaPlayer = null
            }
            mediaPlayer = MediaPlayer()
            mediaPlayer?.reset()
            mediaPlayer?.setDataSource(context, file)
            // prepare() blocks until the source is ready, so a slow source blocks the caller.
            mediaPlayer?.prepare()
            mediaPlayer?.start()
            // Completion first notifies the listener, then stopPlaying releases the player and
            // sets the field to null.
            mediaPlayer?.setOnCompletionListener {
                listener?.onComplete(true)
                stopPlaying()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onComplete(false)
        }
    }

    /**
     * Unlike stopPlaying, this resets the player instead of stopping it and does not catch
     * exceptions.
     */
    fun closeMusics() {
        if (mediaPlayer != null) {
            mediaPlayer?.reset()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    fun stopPlaying() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayer = null
            }
        } catch (e: Exception) {
            // If stop() throws, release() is still attempted, so the field always ends up null.
            e.printStackTrace()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    /**
     * Has no effect when nothing is loaded. A new player created by the next open starts at full
     * volume again.
     */
    fun bgmLow() {
        mediaPlayer?.setVolume(0.3f, 0.3f)
    }

    fun bgmNormal() {
        mediaPlayer?.setVolume(1f, 1f)
    }

    interface PlayAudioListener {
        fun onComplete(isSuccess: Boolean)
    }
}
