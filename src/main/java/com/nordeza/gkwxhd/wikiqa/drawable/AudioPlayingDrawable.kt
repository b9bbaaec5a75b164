/*
 * Builds a looping frame animation for audio playback that cycles three icons at 300 ms each, from
 * icon2 down to icon0, so one full cycle lasts 900 ms.
 */
package com.nordeza.gkwxhd.wikiqa.drawable

import android.content.Context
import android.graphics.drawable.AnimationDrawable

import androidx.core.content.ContextCompat

import com.nordeza.gkwxhd.wikiqa.R

/**
 * @Description: 音频播放动画
 */
class AudioPlayingDrawable(var context: Context) : AnimationDrawable() {

    init {
        // Unresolvable drawables are skipped rather than failing, which shortens the cycle.
        ContextCompat.getDrawable(context, R.drawable.ic_wiki_audio_icon2)?.let {
            addFrame(it, 300)
        }
        ContextCompat.getDrawable(this.context, R.drawable.ic_wiki_audio_icon1)?.let {
            addFrame(it, 300)
        }
        ContextCompat.getDrawable(this.context, R.drawable.ic_wiki_audio_icon0)?.let {
            addFrame(it, 300)
        }

        isOneShot = false
    }
}
