/*
 * Drives one app-wide background music player that plays a bundled asset track, with an on/off
 * switch kept in CacheHelper under MUSIC_PLAY_ENABLE that defaults to on. initBackgroundMusic must
 * run first; until then every player call is skipped by the null-safe calls, though the switch is
 * still written. When the track completes, the listener calls openBackgroundMusicForce, so the
 * track loops while the switch stays on. Volume is held in a field so each replay reuses the last
 * low or normal level. Pause, resume and volume calls do nothing while the switch is off.
 */
package com.nordeza.gkwxhd.shudu.utils

import android.content.Context

import com.nordeza.common.audioplayer.AudioIjkPlayer
import com.nordeza.common.audioplayer.AudioPlayerListener
import com.cytaren.base.cache.CacheHelper

/**
 * 数独全局音乐控制，控制后，全局生效
 */
object ShuduMusicHelper {

    /** 背景音乐开关通知 */
    const val EVENT_MUSIC_CONTROLLER = "gk_shudu_music_play_event"

    const val MUSIC_PLAY_ENABLE = "gk_shudu_music_play_enable"

    private const val maxVolume = 1.0F

    private const val minVolume = 0.2F

    /**
     * Current volume, passed again on every open so a replay keeps a lowered level.
     */
    private var volume = maxVolume

    /** 是否预初始化过 */
    private var isInit: Boolean = false


    private var backgroundMusicPlayer: AudioIjkPlayer? = null

    /** 当前正在播放的路径 */
    private var playingPath: String = "shudu/audio/bgmusic.mp3"


    fun initBackgroundMusic(context: Context) {
        backgroundMusicPlayer = AudioIjkPlayer(context).isNeedProgress(false)
            .setAudioPlayerListener(object : AudioPlayerListener {
                override fun onComplete() {
                    openBackgroundMusicForce()
                }
            })
    }


    /** 当前背景音乐开关是否是打开状态 */
    fun isBackgroundMusicEnable(): Boolean =
        CacheHelper.get().getBool(MUSIC_PLAY_ENABLE, true)


    /** 打开音乐，会记录打开状态 */
    fun openBackgroundMusic() {
        // 设置为打开状态
        CacheHelper.get().setBool(MUSIC_PLAY_ENABLE, true)
        // The switch is written before this check, so calling open while music already plays still
        // stores the on state without restarting the track.
        if (backgroundMusicPlayer?.isPlaying() == true) {
            // 已经在播放中，就不用开启新的播放了
            return
        }
        backgroundMusicPlayer?.openAssetsMusic(playingPath, volume = volume)
    }

    /** 关闭音乐，会记录关闭状态 */
    fun closeBackgroundMusic() {
        CacheHelper.get().setBool(MUSIC_PLAY_ENABLE, false)
        backgroundMusicPlayer?.finishPlay()
    }

    /** 按照默认音乐重新播放，不改变开关的状态信息 */
    fun openBackgroundMusicForce() {
        // The loop listener depends on this guard, so closing music also stops it from restarting
        // on completion.
        if (!isBackgroundMusicEnable())// 只有音乐开关打开时，才播放
            return
        backgroundMusicPlayer?.openAssetsMusic(playingPath, volume = volume)
    }

    /** 开始播放音乐，如果没有开启，则会开启，如果已经开启，则什么也不做 */
    fun startMusicIfNotPlaying() {
        if (isBackgroundMusicEnable()) {
            openBackgroundMusic()
        }
    }

    /** 切换音乐播放 true = open, false=close */
    fun toggleBackgroundMusic(): Boolean {
        // Decides from the stored switch rather than from whether the player is actually playing,
        // and returns the new state.
        return if (isBackgroundMusicEnable()) {
            closeBackgroundMusic()
            false
        } else {
            openBackgroundMusic()
            true
        }
    }

    /** 暂停音乐，只有正常播放中的音乐才可以暂停成功 */
    fun stopBackgroundMusic() {
        if (isBackgroundMusicEnable() && backgroundMusicPlayer?.isPlaying() == true) {
            backgroundMusicPlayer?.pause()
        }
    }

    fun finishBackgroundMusic() {
        backgroundMusicPlayer?.finishPlay()
    }

    /** 重新开始播放暂停的音乐，只有之前暂停的音乐才可以开启播放 */
    fun resumeBackgroundMusic() {
        // isPlaying() == false is true only when a player exists and is idle, so a null player is
        // skipped.
        if (isBackgroundMusicEnable() && backgroundMusicPlayer?.isPlaying() == false) {
            backgroundMusicPlayer?.start()
        }
    }

    /** 降低音量 */
    fun makeSoundVolumeLow() {
        // With the switch off the stored volume stays unchanged, so a later open uses whatever
        // level was last set.
        if (!isBackgroundMusicEnable()) return
        volume = minVolume
        backgroundMusicPlayer?.setVolume(volume)
    }

    /** 恢复正常音量 */
    fun makeSoundVolumeNormal() {
        if (!isBackgroundMusicEnable()) return
        volume = maxVolume
        backgroundMusicPlayer?.setVolume(volume)
    }

    /**
     * After this the player is null, so initBackgroundMusic must run again before any music can
     * play.
     */
    fun release() {
        backgroundMusicPlayer?.removeListener()
        backgroundMusicPlayer?.finishPlay()
        backgroundMusicPlayer = null
        isInit = false
    }
}
