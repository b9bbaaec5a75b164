/*
 * Keeps one app-wide set of audio players for the idiom game: a looping background track, a
 * scratch player, an effect player and a click sound, plus click-listener helpers that debounce
 * taps and play the click. initBackgroundMusic must run before playback, since the player calls go
 * through nullable fields that stay null until then. release tears the players down and clears the
 * init flag so a later init rebuilds them. Two persisted switches decide playback: the music flag
 * gates the background calls, and the click-effect flag gates the click and most effect sounds.
 * playingPath and volume are shared state, read each time the track is opened.
 */
package com.nordeza.gkwxhd.idioms.utils

import android.content.Context
import android.view.View
import com.nordeza.common.audioplayer.AudioIjkPlayer
import com.nordeza.common.audioplayer.AudioPlayerListener
import com.nordeza.common.audioplayer.SoundPoolPlayer
import com.nordeza.common.clickhelper.ClickPlayer
import com.cytaren.base.cache.CacheHelper

/**
 * 成语游戏音乐辅助工具
 */
object IdiomsMusicHelper {

    /**
     * 背景音乐
     */
    const val MUSIC_NORMAL = 0

    //挑战模式音乐
    const val MUSIC_CHALLENGE = 1

    //默认音量
    private const val maxVolume = 0.2F

    //最小音量
    private const val minVolume = 0.1F

    //当前音量
    private var volume = 0.2F

    //是否初始化
    private var isInit = false

    //点击音效
    private var clickPlayer: ClickPlayer? = null

    //背景音乐
    private var backgroundMusicPlayer: AudioIjkPlayer? = null

    //中间播放文件
    private var tmpMusicPlayer: AudioIjkPlayer? = null

    //正在播放的文件路径
    private var playingPath = "idioms/background_music_normal.mp3"

    //音效播放器
    private var audioEffectPlayer: AudioIjkPlayer? = null

    /**
     * 连续点击的毫秒数
     */
    private const val CLICK_THRESHOLD = 1000

    /**
     * 最后的点击事件
     */
    @Volatile
    private var lastClickTime: Long = 0

    /**
     * 初始化播放器，只执行一次
     */
    fun initBackgroundMusic(context: Context) {
        // The guard keeps the existing players on repeated calls; new ones are built only after
        // release resets isInit.
        if (!isInit) {
            clickPlayer = ClickPlayer()
            backgroundMusicPlayer =
                AudioIjkPlayer(context).isNeedProgress(false).setAudioPlayerListener(object :
                    AudioPlayerListener {
                    //播放完毕重复播放背景音乐
                    override fun onComplete() {
                        // Reopens playingPath at the current volume when the track ends, giving a
                        // loop, but only while the music switch is on.
                        openBackgroundMusicForce()
                    }

                })
            tmpMusicPlayer = AudioIjkPlayer(context)
                .isNeedProgress(false)
            audioEffectPlayer =
                AudioIjkPlayer(context).isNeedProgress(false)
            isInit = true
        }
    }

    /**
     * The loop listener is detached before the background player is finished.
     */
    fun release() {
        backgroundMusicPlayer?.removeListener()
        tmpMusicPlayer?.finishPlay()
        audioEffectPlayer?.finishPlay()
        backgroundMusicPlayer?.finishPlay()
        // With these nulled, background-music and click-sound calls do nothing until
        // initBackgroundMusic runs again.
        backgroundMusicPlayer = null
        clickPlayer = null
        isInit = false
    }

    /**
     * One listener is shared by all views, and the debounce is global: a tap within 1000 ms of the
     * last accepted tap, on any view guarded this way, is dropped with no sound and no block.
     */
    fun clicks(vararg views: View?, block: () -> Unit) {
        val listener = View.OnClickListener { view ->
            if (isFastClick()) {
                return@OnClickListener
            }
            playClickEffect(view.context)
            block()
        }
        for (view in views) {
            view?.setOnClickListener(listener)
        }
    }

    /**
     * Spreads the array into the vararg version; the JvmName keeps its JVM signature apart from
     * the vararg one, which also compiles to an array parameter.
     */
    @JvmName("clicksAll")
    fun clicks(views: Array<out View?>, block: () -> Unit) = clicks(*views, block = block)

    @JvmName("clicksAll")
    fun clicks(views: Array<out View?>, playAudio: Boolean, block: () -> Unit) =
        clicks(*views, playAudio = playAudio, block = block)

    /**
     * With fastClickable false, isFastClick is skipped, so these taps are never dropped and never
     * move lastClickTime. With playAudio false the tap is silent.
     */
    fun clicks(
        vararg views: View?,
        playAudio: Boolean,
        fastClickable: Boolean = true,
        block: () -> Unit
    ) {
        val listener = View.OnClickListener { view ->
            if (fastClickable && isFastClick()) {
                return@OnClickListener
            }
            if (playAudio) {
                playClickEffect(view.context)
            }
            block()
        }
        for (view in views) {
            view?.setOnClickListener(listener)
        }
    }

    fun playClickEffect(context: Context?) {
        // Silent when the click-effect switch is off, or before init while clickPlayer is null.
        if (!isClickEffectPlay()) {
            return
        }

        clickPlayer?.playWithSoundPool()
    }

    //音效开关
    fun isClickEffectPlay(): Boolean {
        // Read from CacheHelper on every call; defaults to on when never stored.
        return CacheHelper.get().getBool("_idioms_click_effect_playable", true)
    }

    /**
     * Writes the inverse of the stored value and reads it back, so the return value is the new
     * state.
     */
    fun toggleClickEffectPlay(): Boolean {
        CacheHelper.get().setBool(
            "_idioms_click_effect_playable", !isClickEffectPlay()
        )
        return isClickEffectPlay()
    }

    fun isMusicPlay(): Boolean {
        return CacheHelper.get().getBool("_idioms_bg_music_playable", true)
    }

    fun closeBackgroundMusic() {
        // The switch is stored as off first, so the completion loop and every isMusicPlay-gated
        // call stay silent afterwards.
        CacheHelper.get().setBool("_idioms_bg_music_playable", false)
        backgroundMusicPlayer?.finishPlay()
    }

    /**
     * 打开音乐
     */
    fun openBackgroundMusic() {
        CacheHelper.get().setBool("_idioms_bg_music_playable", true)
        // Leaving a playing track alone keeps it from restarting from the beginning.
        if (backgroundMusicPlayer?.isPlaying() == true) {
            return
        }
        backgroundMusicPlayer?.openAssetsMusic(playingPath, volume = volume)
    }

    /**
     * 开关打开时重新播放背景音乐，不检查是否正在播放
     */
    fun openBackgroundMusicForce() {
        // Unlike openBackgroundMusic, this skips the isPlaying check and does not write the
        // switch.
        if (isMusicPlay()) {
            backgroundMusicPlayer?.openAssetsMusic(
                playingPath,
                volume = volume
            )
        }
    }

    /**
     * 打开音频
     * @param type 音频类型 挑战模式和普通模式音频不同
     */
    fun changeMusic(type: Int) {
        // Example: while the normal track is set, changeMusic(MUSIC_CHALLENGE) stores the
        // challenge path and calls openBackgroundMusic. A second call with the same type finds the
        // path equal and does nothing. Unknown types, and any call while music is off, leave
        // playingPath unchanged.
        if (isMusicPlay()) {
            when (type) {
                MUSIC_NORMAL -> {
                    if (playingPath != "idioms/background_music_normal.mp3") {
                        playingPath = "idioms/background_music_normal.mp3"
                        openBackgroundMusic()
                    }
                }
                MUSIC_CHALLENGE -> {
                    if (playingPath != "idioms/background_music.mp3") {
                        playingPath = "idioms/background_music.mp3"
                        openBackgroundMusic()
                    }
                }
            }
        }
    }

    fun stopBackgroundMusic() {
        if (!isMusicPlay()) {
            return
        }
        // Pauses instead of finishing, so resumeBackgroundMusic can continue the track with
        // start().
        if (backgroundMusicPlayer?.isPlaying() == true) {
            backgroundMusicPlayer?.pause()
        }
    }

    fun finishBackgroundMusic() {
        backgroundMusicPlayer?.finishPlay()
    }

    fun resumeBackgroundMusic() {
        // A null player gives null, not false, so start is only sent to an existing player that is
        // not playing.
        if (isMusicPlay() && backgroundMusicPlayer?.isPlaying() == false) {
            backgroundMusicPlayer?.start()
        }
    }

    fun startMusicIfNotPlaying() {
        if (isMusicPlay()) {
            openBackgroundMusic()
        }
    }

    fun makeSoundVolumeLow() {
        if (isMusicPlay()) {
            // Kept in volume, so later opens of the track reuse it. Example: low sets 0.1F and
            // normal restores 0.2F; with music off the value is left unchanged.
            volume = minVolume
            backgroundMusicPlayer?.setVolume(volume)
        }
    }

    fun makeSoundVolumeNormal() {
        if (isMusicPlay()) {
            volume = maxVolume
            backgroundMusicPlayer?.setVolume(volume)

        }
    }

    //返回当前状态
    fun toggleBackgroundMusic(): Boolean {
        // Returns the state after the toggle: true means music was off and is now opened.
        return if (isMusicPlay()) {
            closeBackgroundMusic()
            false
        } else {
            openBackgroundMusic()
            true
        }
    }

    /**
     * 是否是快速点击 快速点击 不执行方法
     */
    @Synchronized
    fun isFastClick(): Boolean {
        // Example: an accepted tap at 5000 ms stores 5000. A tap at 5800 is 800 ms later and
        // counts as fast; one at 6000 is exactly 1000 ms later, so it is accepted and stores 6000.
        // Synchronized so two taps cannot both pass on the same old value.
        val curClickTime = System.currentTimeMillis()
        if (curClickTime - lastClickTime >= CLICK_THRESHOLD) {
            lastClickTime = curClickTime
            return false
        }
        return true
    }


    fun openAssetsMusic(path: String) {
        if (isClickEffectPlay()) {
            audioEffectPlayer?.openAssetsMusic(path)
        }

    }

    /**
     * Unlike the asset variants, this one is not gated by the click-effect switch.
     */
    fun openAssetsMusicOnlineUrl(url: String) {
        audioEffectPlayer?.openOnlineMusic(url)

    }

    /**
     * Uses tmpMusicPlayer, not audioEffectPlayer, so the callback overload's listener is not
     * involved.
     */
    fun playTmpAssetsMusic(path: String) {
        if (isClickEffectPlay()) {
            tmpMusicPlayer?.openAssetsMusic(path)
        }

    }

    /**
     * 播放音频，播放完成或音效关闭时回调
     */
    fun openAssetsMusic(path: String, onComplete: () -> Unit) {
        // With effects off, onComplete runs at once so the caller proceeds without sound.
        // Otherwise the listener invokes it on completion and then removes itself.
        if (isClickEffectPlay()) {
            audioEffectPlayer?.setAudioPlayerListener(object : AudioPlayerListener {
                override fun onComplete() {
                    onComplete.invoke()
                    audioEffectPlayer?.removeListener()
                }


            })
            audioEffectPlayer?.openAssetsMusic(path)
        } else {
            onComplete.invoke()
        }

    }

    /**
     * 点击类音频播放
     */
    fun openAssetsMusicWithSoundPool(path: String) {
        if (isClickEffectPlay()) {
            // Plays through SoundPoolPlayer rather than any player field of this object.
            SoundPoolPlayer.openAssetsMusic(path)
        }
    }

    fun finishEffectPlay() {
        // Only the effect player is finished; the background and tmp players are untouched.
        audioEffectPlayer?.finishPlay()
    }
}
