/*
 * A looping animation of three audio icon frames shown 300 ms each, giving a 900 ms cycle.
 */
package com.nordeza.gkwxhd.recite.view.drawable

import android.content.Context
import android.graphics.drawable.AnimationDrawable

import androidx.core.content.ContextCompat

import com.nordeza.gkwxhd.recite.R

class AudioPlayingDrawable(var context: Context) : AnimationDrawable() {
    init {
        // Each frame is added only if its image loads; a null result drops that frame and shortens
        // the cycle.
        ContextCompat.getDrawable(context, R.drawable.chinese_audio_icon_anim_0)?.let {
            addFrame(it, 300)
        }
        ContextCompat.getDrawable(context, R.drawable.chinese_audio_icon_anim_1)?.let {
            addFrame(it, 300)
        }
        ContextCompat.getDrawable(context, R.drawable.chinese_audio_icon_anim_2)?.let {
            addFrame(it, 300)
        }
        isOneShot = false
    }
}
