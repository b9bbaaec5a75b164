/*
 * Plays the click sound asset through SoundPoolPlayer; play ignores its context and makes the same
 * call as playWithSoundPool.
 */
package com.nordeza.common.clickhelper

import android.content.Context
import com.nordeza.common.audioplayer.AudioIjkPlayer
import com.nordeza.common.audioplayer.SoundPoolPlayer

class ClickPlayer {
    var audioPlayer: AudioIjkPlayer? = null

    fun play(context: Context) {
        playWithSoundPool()
    }

    fun playWithSoundPool() {
        SoundPoolPlayer.openAssetsMusic("poetry/click.mp3")
    }
}
