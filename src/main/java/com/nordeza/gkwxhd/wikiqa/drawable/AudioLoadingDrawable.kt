/*
 * Builds a looping frame animation for audio loading from three frames shown 80 ms each, so one
 * cycle lasts 240 ms; like any AnimationDrawable it runs only once started.
 */
package com.nordeza.gkwxhd.wikiqa.drawable

import android.content.Context
import android.graphics.drawable.AnimationDrawable

import androidx.core.content.ContextCompat

import com.nordeza.gkwxhd.wikiqa.R

/**
 * @Description: 音频加载动画
 */
class AudioLoadingDrawable(context: Context) : AnimationDrawable() {

    init {
        // A frame whose drawable cannot be resolved is skipped, so the cycle can hold fewer than
        // three frames.
        ContextCompat.getDrawable(context, R.drawable.ic_wiki_audio_loading0)?.let {
            addFrame(it, 80)
        }
        ContextCompat.getDrawable(context, R.drawable.ic_wiki_audio_loading1)?.let {
            addFrame(it, 80)
        }
        ContextCompat.getDrawable(context, R.drawable.ic_wiki_audio_loading2)?.let {
            addFrame(it, 80)
        }

        isOneShot = false
    }
}
