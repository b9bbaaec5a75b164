/*
 * Builds a looping four-frame audio-loading animation, with each frame shown for 80 ms.
 */
package com.nordeza.gkwxhd.idioms.drawable

import android.content.Context
import android.graphics.drawable.AnimationDrawable

import androidx.core.content.ContextCompat

import com.nordeza.gkwxhd.idioms.R

class AudioLoadingDrawable(var context: Context) : AnimationDrawable() {

    init {
        // A frame is added only when its drawable resolves; a missing image is skipped, which
        // shortens the cycle instead of failing.
        ContextCompat.getDrawable(context, R.drawable.idioms_chinese_audio_loading1)
            ?.let { addFrame(it, 80) }
        ContextCompat.getDrawable(context, R.drawable.idioms_chinese_audio_loading2)
            ?.let { addFrame(it, 80) }
        ContextCompat.getDrawable(context, R.drawable.idioms_chinese_audio_loading3)
            ?.let { addFrame(it, 80) }
        ContextCompat.getDrawable(context, R.drawable.idioms_chinese_audio_loading4)
            ?.let { addFrame(it, 80) }
        // The animation loops until stopped, and one full cycle takes 4 × 80 = 320 ms.
        setOneShot(false)
    }
}
