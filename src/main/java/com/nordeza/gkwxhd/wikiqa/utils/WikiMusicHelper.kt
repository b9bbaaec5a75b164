/*
 * Process-wide controller for a looping background track played from assets through a single
 * AudioIjkPlayer. initBackgroundMusic must run first; before that, or after release, the safe
 * calls skip every player action, though the enabled flag still changes. The enabled flag is kept
 * in CacheHelper, defaults to true, and is set by open/close. It gates forced play, pause, resume
 * and volume changes. Looping comes from the completion listener replaying through
 * openBackgroundMusicForce, so it stops once music is disabled.
 */
package com.nordeza.gkwxhd.wikiqa.utils

import android.content.Context
import com.nordeza.common.audioplayer.AudioIjkPlayer
import com.nordeza.common.audioplayer.AudioPlayerListener
import com.cytaren.base.cache.CacheHelper

/**
 *  背景音乐帮助类
 */
object WikiMusicHelper {

    private var isInit = false


    // 背景音乐
    private var backgroundMusicPlayer: AudioIjkPlayer? = null
    private const val maxVolume = 1f
    private const val minVolume = 0.2f
    /**
     * Holds either maxVolume or minVolume and is passed to every openAssetsMusic call, so a looped
     * restart keeps a lowered volume.
     */
    private var volume = maxVolume
    private var playingPath = "wiki/bg_music.mp3"

    /**
     * 初始化背景音乐
     */
    fun initBackgroundMusic(context: Context) {
        // Each completion calls openBackgroundMusicForce, which is what loops the track while
        // music stays enabled.
        backgroundMusicPlayer = AudioIjkPlayer(context).isNeedProgress(false).setAudioPlayerListener(object : AudioPlayerListener {
            override fun onComplete() {
                // 循环播放
                openBackgroundMusicForce()
            }
        })
    }

    /**
     * 是否开启背景音乐
     */
    fun isBackgroundMusicEnable(): Boolean {
        return CacheHelper.get().getBool(WikiConst.MUSIC_PLAY_ENABLE, true)
    }

    fun openBackgroundMusic() {

        /**
         * 打开背景音乐
         */
        CacheHelper.get().setBool(WikiConst.MUSIC_PLAY_ENABLE, true)
        // 首先判断，已经初始化了，并且正在播放，就不执行
        if (backgroundMusicPlayer?.isPlaying() == true) {
            return
        }
        // 强制播放
        backgroundMusicPlayer?.openAssetsMusic(playingPath, volume = volume)
    }

    fun closeBackgroundMusic() {
        /**
         * 关闭背景音乐
         */
        CacheHelper.get().setBool(WikiConst.MUSIC_PLAY_ENABLE, false)
        backgroundMusicPlayer?.finishPlay()
    }

    fun openBackgroundMusicForce() {
        /**
         * 强制打开背景音乐，直接播放
         */
        if (isBackgroundMusicEnable()) {
            backgroundMusicPlayer?.openAssetsMusic(playingPath, volume = volume)
        }
    }

    fun startMusicIfNotPlaying() {
        // openBackgroundMusic then writes true again and returns early if the track is already
        // playing.
        if (isBackgroundMusicEnable()) {
            openBackgroundMusic()
        }
    }

    /**
     * 切换背景音乐开关
     */
    fun toggleBackgroundMusic(): Boolean {
        // Returns the new state: false after turning music off, true after turning it on.
        if (isBackgroundMusicEnable()) {
            closeBackgroundMusic()
            return false
        } else {
            openBackgroundMusic()
            return true
        }
    }

    /**
     * 暂停背景音乐
     */
    fun stopBackgroundMusic() {
        // The pause leaves the flag unchanged, so resumeBackgroundMusic can continue from the same
        // point.
        if (isBackgroundMusicEnable() && backgroundMusicPlayer?.isPlaying() == true) {
            backgroundMusicPlayer?.pause()
        }
    }

    fun finishBackgroundMusic() {
        // Stops playback without clearing the enabled flag, unlike closeBackgroundMusic.
        backgroundMusicPlayer?.finishPlay()
    }


    /**
     * 恢复播放背景音乐
     */
    fun resumeBackgroundMusic() {
        // isPlaying() == false is false when the player is null, so nothing runs before init or
        // after release.
        if (isBackgroundMusicEnable() && backgroundMusicPlayer?.isPlaying() == false) {
            backgroundMusicPlayer?.start()
        }
    }

    /**
     * 降低背景音乐的音量
     */
    fun makeSoundVolumeLow() {
        // While music is disabled, volume is not changed, so a later enable plays at the earlier
        // level.
        if (isBackgroundMusicEnable()) {
            volume = minVolume
            backgroundMusicPlayer?.setVolume(minVolume)
        }
    }

    /**
     * 恢复背景音乐正常的音量
     */
    fun makeSoundVolumeNormal() {
        if (isBackgroundMusicEnable()) {
            volume = maxVolume
            backgroundMusicPlayer?.setVolume(maxVolume)
        }
    }

    /**
     * 释放所有资源
     */
    fun release() {
        /**
         * 停止所有，并重置状态
         */
        backgroundMusicPlayer?.removeListener()
        backgroundMusicPlayer?.finishPlay()
        // After release, initBackgroundMusic must be called again before any play, pause or volume
        // call has an effect.
        backgroundMusicPlayer = null
        isInit = false
    }
}
