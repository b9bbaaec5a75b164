/*
 * soundIds maps an asset path to its sample id, loaded holds the ids whose load finished with
 * status 0, and playOnLoad holds the ids asked to play before that. The pool is built on first
 * use. release clears all of this, so the next call builds a new pool and loads the sounds again.
 */
package com.nordeza.common.audioplayer

import android.media.AudioAttributes
import android.media.SoundPool
import com.nordeza.common.base.BaseApp
import com.nordeza.common.utils.LogUtil

/**
 * Short sound effects from assets through one SoundPool. A sound is loaded on first use (or by
 * preloadAudio) and played as soon as it is loaded.
 */
object SoundPoolPlayer {
    private var soundPool: SoundPool? = null
    private val soundIds = mutableMapOf<String, Int>()
    private val loaded = mutableSetOf<Int>()
    private val playOnLoad = mutableSetOf<Int>()

    /**
     * Up to five sounds can play at once.
     */
    private fun pool(): SoundPool = soundPool ?: SoundPool.Builder()
        .setMaxStreams(5)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build().also { pool ->
            pool.setOnLoadCompleteListener { p, sampleId, status ->
                if (status == 0) {
                    loaded.add(sampleId)
                    // remove is true only for a queued request, so that request plays once and
                    // preloaded sounds stay silent.
                    if (playOnLoad.remove(sampleId)) {
                        // Plays at full volume on both sides, with no loop, at normal rate.
                        p.play(sampleId, 1f, 1f, 1, 0, 1f)
                    }
                }
            }
            soundPool = pool
        }

    /**
     * A cached id is reused without reloading. On failure nothing is cached, so the next call
     * tries the asset again.
     */
    private fun load(path: String): Int? = soundIds[path] ?: try {
        BaseApp.application.assets.openFd(path).use { afd ->
            pool().load(afd, 1)
        }.also { soundIds[path] = it }
    } catch (e: Exception) {
        LogUtil.e("SoundPoolPlayer", "load $path: ${e.message}")
        null
    }

    @JvmStatic
    fun preloadAudio(vararg paths: String) {
        paths.forEach { load(it) }
    }

    @JvmStatic
    fun openAssetsMusic(path: String) {
        val id = load(path) ?: return
        if (loaded.contains(id)) {
            pool().play(id, 1f, 1f, 1, 0, 1f)
        } else {
            playOnLoad.add(id)
        }
    }

    @JvmStatic
    fun release() {
        soundPool?.release()
        soundPool = null
        soundIds.clear()
        loaded.clear()
        playOnLoad.clear()
    }
}
