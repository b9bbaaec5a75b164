/*
 * Wraps one IjkMediaPlayer to play audio from app assets or a URL, and reports its lifecycle and
 * progress to a single AudioPlayerListener on the UI thread. Each open call stops and resets the
 * existing player, or creates a new one, then configures it and calls prepareAsync. The prepared
 * callback starts playback, sets the flags and may start a Timer that polls the position.
 * Completion, pause and finishPlay cancel that timer. finishPlay also releases and nulls the
 * player, so the next open builds a new one.
 */
package com.nordeza.common.audioplayer

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import com.nordeza.common.thread.ThreadUtils
import java.util.Timer
import java.util.TimerTask
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class AudioIjkPlayer(var contextReal: Context) {
    var mediaPlayer: IjkMediaPlayer? = null

    private var audioPlayerListener: AudioPlayerListener? = null

    /**
     * Set true when prepared and by start(), false by pause() and finishPlay(). pause() and
     * start() check it instead of asking the player.
     */
    private var isPlaying: Boolean = false

    var timer: Timer? = null

    var timerTask: TimerTask? = null

    /**
     * Assets and the data source are opened with this application context, not contextReal.
     */
    private var context: Context = contextReal.applicationContext

    /**
     * Starts true, becomes false once prepared, and returns to true on completion or finishPlay.
     * pause() only reports onPause while it is false.
     */
    private var isPlayComplete = true

    /**
     * Checked both when the timer starts and on every tick, so turning it off mid-play silences
     * onProgress without cancelling the timer.
     */
    private var isNeedProgress = true

    /**
     * Setters return this so calls can be chained before opening.
     */
    fun isNeedProgress(isNeedProgress: Boolean): AudioIjkPlayer {
        this.isNeedProgress = isNeedProgress
        return this
    }


    fun setAudioPlayerListener(audioPlayerListener: AudioPlayerListener): AudioIjkPlayer {
        this.audioPlayerListener = audioPlayerListener
        return this
    }

    fun removeAudioPlayerListener(): AudioIjkPlayer {
        this.audioPlayerListener = null
        return this
    }

    private fun startTimer() {
        // Cancels any earlier Timer first, so repeated start or prepare calls never leave two
        // timers ticking.
        finishTimer()
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own thread. Position and duration are read there and only
                // the callback is posted to the UI thread.
                if (!isNeedProgress) {
                    return
                }
                mediaPlayer?.let { player ->
                    if (player.isPlaying) {
                        ThreadUtils.runOnUiThread {
                            audioPlayerListener?.onProgress(
                                player.currentPosition.toInt(),
                                player.duration.toInt()
                            )
                        }
                    }
                }
            }
        }
        timerTask = task

        try {
            // No initial delay and a 200 ms period, so about five onProgress calls per second
            // while playing. Failures are only printed.
            timer?.schedule(task, 0, 200)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmOverloads
    fun openAssetsMusic(
        assetsPath: String,
        speed: Float = 1.0f,
        volume: Float = 1.0f
    ) {
        try {
            // The asset is opened before the player is touched, so a missing asset jumps to the
            // catch and leaves the current player as it was.
            val assetFileDescriptor = context.assets.openFd(assetsPath)
            // stop then reset returns a reused player to the idle state, which setDataSource
            // requires.
            if (mediaPlayer != null) {
                mediaPlayer?.stop()
                mediaPlayer?.reset()
            } else {
                mediaPlayer = IjkMediaPlayer()
            }
            mediaPlayer?.apply {
                setOption(
                    IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                    "dns_cache_clear",
                    1
                ) // Std options
                setOption(
                    IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                    "fflags",
                    "fastseek"
                )
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0) // Player options
                setScreenOnWhilePlaying(true)
                setSpeed(speed)
                setVolume(volume, volume)
                setDataSource(RawDataSourceProvider(assetFileDescriptor))
                // Sets the flag before finishPlay. Because finishPlay also posts onPause, the
                // listener sees onComplete followed by onPause.
                setOnCompletionListener {
                    isPlayComplete = true
                    ThreadUtils.runOnUiThread {
                        audioPlayerListener?.onComplete()
                    }
                    finishPlay()
                    finishTimer()
                }
                setOnPreparedListener {
                    start()
                    this@AudioIjkPlayer.isPlaying = true
                    isPlayComplete = false
                    ThreadUtils.runOnUiThread {
                        audioPlayerListener?.onPrepared(duration.toInt())
                    }
                    if (isNeedProgress) startTimer()
                }
                prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setVolume(volume: Float) {
        mediaPlayer?.setVolume(volume, volume)
    }

    fun isPlaying(): Boolean {
        return isPlaying
    }

    fun isPlayComplete(): Boolean {
        return isPlayComplete
    }

    // Net start music
    fun openOnlineMusic(url: String) {
        // Unlike the asset path, a failure here releases the player and reports an error to the
        // listener.
        try {
            if (mediaPlayer != null) {
                mediaPlayer?.stop()
                mediaPlayer?.reset()
            } else {
                mediaPlayer = IjkMediaPlayer()
            }
            val uri: Uri = Uri.parse(url)

            mediaPlayer?.apply {
                setOption(
                    IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                    "dns_cache_clear",
                    1
                )
                setOption(
                    IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                    "fflags",
                    "fastseek"
                )
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0) // Player options

                setDataSource(
                    context,
                    uri
                )
                setOnCompletionListener {// 播放完毕
                    isPlayComplete = true
                    ThreadUtils.runOnUiThread {
                        audioPlayerListener?.onComplete()
                    }
                    finishPlay()
                    finishTimer()
                }
                // Returning true marks the error as handled by this listener.
                setOnErrorListener { _, what, extra ->
                    audioPlayerListener?.onError(what, extra)
                    true
                }
                prepareAsync()
                setOnPreparedListener {
                    it.start()
                    this@AudioIjkPlayer.isPlaying = true
                    isPlayComplete = false
                    ThreadUtils.runOnUiThread {
                        // Reads mediaPlayer when the post runs. If finishPlay has nulled it by
                        // then, onPrepared is skipped.
                        mediaPlayer?.let {
                            audioPlayerListener?.onPrepared(it.duration.toInt())
                        }
                    }
                    if (isNeedProgress) startTimer()
                }
            }
        } catch (e: Exception) {
            // onError is called directly here with generic unknown/IO codes, not posted to the UI
            // thread.
            e.printStackTrace()
            finishPlay()
            audioPlayerListener?.onError(IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO)
        }
    }

    fun seekTo(progress: Int) {
        // The position is passed on as a Long, in the player's own units.
        mediaPlayer?.seekTo(progress.toLong())
    }

    /**
     * Synchronized on this instance so overlapping callers cannot both cancel and clear the same
     * timer.
     */
    @Synchronized
    private fun finishTimer() {
        timer?.let {
            it.cancel()
            it.purge()
            timer = null
        }

        // The task is only dropped, because cancelling the Timer has already stopped it from
        // running.
        timerTask?.let {
            timerTask = null
        }
    }

    fun pause() {
        // Does nothing unless the flag is set. onPause is skipped once playback has completed.
        if (isPlaying()) {
            isPlaying = false
            finishTimer()
            mediaPlayer?.pause()
            if (!isPlayComplete)
                ThreadUtils.runOnUiThread {
                    audioPlayerListener?.onPause()
                }
        }
    }

    fun start() {
        if (!isPlaying()) {
            // Resumes the current player; when mediaPlayer is null the call is skipped but the
            // flag still becomes true.
            mediaPlayer?.start()
            isPlaying = true
            if (isNeedProgress) startTimer()
        }
    }

    fun finishPlay() {
        // Posts onPause every time, even when no player existed.
        finishTimer()
        mediaPlayer?.let {
            it.stop()
            it.release()
            mediaPlayer = null
        }
        isPlaying = false
        isPlayComplete = true
        ThreadUtils.runOnUiThread {
            audioPlayerListener?.onPause()
        }
    }

    /**
     * Same effect as removeAudioPlayerListener, but without chaining.
     */
    fun removeListener() {
        audioPlayerListener = null
    }
}
