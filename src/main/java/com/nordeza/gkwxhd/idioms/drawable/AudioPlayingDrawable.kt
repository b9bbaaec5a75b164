/*
 * Builds a looping three-frame animation from the audio icon images, with each frame shown for 300
 * ms.
 */
package com.nordeza.gkwxhd.idioms.drawable

import android.content.Context
import android.graphics.drawable.AnimationDrawable

import androidx.core.content.ContextCompat

import com.nordeza.gkwxhd.idioms.R

class AudioPlayingDrawable(var context: Context) : AnimationDrawable() {

    init {
        ContextCompat.getDrawable(context, R.drawable.idioms_chinese_audio_icon_anim_0)
            ?.let { addFrame(it, 300) }
        ContextCompat.getDrawable(context, R.drawable.idioms_chinese_audio_icon_anim_1)
            ?.let { addFrame(it, 300) }
        ContextCompat.getDrawable(context, R.drawable.idioms_chinese_audio_icon_anim_2)
            ?.let { addFrame(it, 300) }
        // The animation repeats until stopped, and one pass over all three frames lasts 900 ms
        // when every drawable resolves.
        setOneShot(false)
    }
}
