/*
 * Plays one audio clip at a time through a single shared MediaPlayer in a singleton, taking the
 * source either from a Uri or from a file in the app's assets. Each open call first resets and
 * releases any existing player. It then builds a fresh one, sets its data source and starts it,
 * either after a blocking prepare or, in the async variant, from the prepared callback. When
 * playback finishes, the completion handler calls stopPlaying, which stops, releases and clears
 * the shared player.
 */
package com.nordeza.common.utils

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

object AudioUtils {

    /**
     * Shared by every open call; each release path sets it back to null, so null means no clip is
     * loaded.
     */
    var mediaPlayer: MediaPlayer? = null
    var audioGuideEnable = true

    /**
     * The Uri overload passes true when playback completes and false when any step throws.
     */
    interface AudioOnComplete {
        fun onComplete(isSuccess: Boolean)
    }

    //打开音频  Uri来源
    fun openAssetMusics(context: Context, file: Uri, listener: AudioOnComplete? = null) {
        try {
            // Releasing the old player first means a new clip cuts off whatever was already
            // playing.
            if (null != mediaPlayer) {
                mediaPlayer?.reset()
                mediaPlayer?.release()
                mediaPlayer = null
            }
            mediaPlayer = MediaPlayer()
            mediaPlayer?.let {
                it.reset()
                it.setDataSource(context, file)
                // prepare blocks the calling thread until the source is ready.
                it.prepare()
                it.start()
                it.setOnCompletionListener {
                    listener?.onComplete(true)
                    stopPlaying()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onComplete(false)
        }
    }

    //打开音乐文件
    @JvmOverloads
    fun openAssetMusics(context: Context, file: String?, listener: AudioOnComplete? = null) {
        try {
            // The asset is opened before the current player is touched, so a missing asset or a
            // null name throws here, is caught below, and leaves existing playback running.
            val assetFileDescriptor = context.assets.openFd(file!!)
            if (null != mediaPlayer) {
                mediaPlayer?.reset()
                mediaPlayer?.release()
                mediaPlayer = null
            }
            mediaPlayer = MediaPlayer()
            mediaPlayer?.let {
                it.reset()
                it.setDataSource(
                    assetFileDescriptor.fileDescriptor,
                    assetFileDescriptor.startOffset,
                    assetFileDescriptor.length
                )
                assetFileDescriptor.close()
                it.prepare()
                it.start()
                it.setOnCompletionListener {
                    listener?.onComplete(true)
                    stopPlaying()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //关闭音乐
    fun closeMusics() {
        // Unlike stopPlaying, this resets rather than stops before releasing, and does nothing
        // when no player exists.
        mediaPlayer?.let {
            it.reset()
            it.release()
            mediaPlayer = null
        }
    }

    //停止播放音频
    fun stopPlaying() {
        try {
            mediaPlayer?.let {
                it.stop()
                it.release()
                mediaPlayer = null
            }
        } catch (e: Exception) {
            // If stop throws, the player is still released and cleared, so the next open starts
            // from null.
            e.printStackTrace()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }


    //监听prepare打开音频
    fun openAssetWithAsync(context: Context, file: String?) {
        try {
            val assetFileDescriptor = context.assets.openFd(file!!)
            if (null != mediaPlayer) {
                mediaPlayer?.reset()
                mediaPlayer?.release()
                mediaPlayer = null
            }
            mediaPlayer = MediaPlayer()
            mediaPlayer?.let {
                it.reset()
                it.setDataSource(
                    assetFileDescriptor.fileDescriptor,
                    assetFileDescriptor.startOffset,
                    assetFileDescriptor.length
                )
                assetFileDescriptor.close()
                // Start is deferred to the prepared callback, so this call returns without waiting
                // for preparation.
                it.setOnPreparedListener { player ->
                    player?.start()
                }
                it.prepareAsync()
                it.setOnCompletionListener { stopPlaying() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
