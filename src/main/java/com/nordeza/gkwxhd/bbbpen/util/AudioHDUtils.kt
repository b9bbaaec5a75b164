/*
 * Plays one audio track at a time through a single MediaPlayer held by this object, loaded either
 * from a bundled asset or from a content Uri. Each open call releases any existing player before
 * it builds a new one. stopPlaying tears the player down and sets it to null, so there is never
 * more than one live player.
 */
package com.nordeza.gkwxhd.bbbpen.util

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

import java.io.IOException

object AudioHDUtils {

    /**
     * Shared by both open methods and stopPlaying; null means nothing is loaded.
     */
    var mediaPlayer: MediaPlayer? = null

    fun openAssetMusics(context: Context, file: String?) {
        try {
            val assetManager = context.assets
            // A missing asset makes openFd throw IOException, which the catch below logs before
            // any player is touched.
            val fileDescriptor = assetManager.openFd(file!!)

            if (mediaPlayer != null) {
                mediaPlayer?.release()
                mediaPlayer = null
            }
            mediaPlayer = MediaPlayer()
            try {
                mediaPlayer?.setDataSource(
                    fileDescriptor.fileDescriptor,
                    fileDescriptor.startOffset, fileDescriptor.length
                )
            } finally {
                // The descriptor is closed once setDataSource has used it, even if that call
                // throws.
                fileDescriptor.close()
            }
            mediaPlayer?.prepareAsync()
            mediaPlayer!!.setOnPreparedListener { mediaPlayer!!.start() }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun openAssetMusics(context: Context, file: Uri) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer?.reset()
                mediaPlayer?.release()
                mediaPlayer = null
            }
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setDataSource(context, file)
            mediaPlayer?.prepare()
            mediaPlayer?.setOnPreparedListener { mediaPlayer?.start() }
            // When playback finishes, the player is released and the field is cleared, the same as
            // an explicit stop.
            mediaPlayer?.setOnCompletionListener {
                stopPlaying()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.reset()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }
}
