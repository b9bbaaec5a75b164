/*
 * Builds a looping three-frame audio animation with 300 ms per frame, a 900 ms cycle that ends on
 * the plain chinese_cpt_ic_audio frame.
 */
package com.nordeza.gkwxhd.recite.components.drawable

import android.content.Context
import android.graphics.drawable.AnimationDrawable

import androidx.core.content.ContextCompat

import com.nordeza.gkwxhd.recite.R

class ComponentPlayingDrawable(var context: Context): AnimationDrawable() {

    /**
     * A resource that getDrawable returns null for is left out, which shortens the cycle by 300
     * ms.
     */
    init {
        ContextCompat.getDrawable(context, R.drawable.chinese_cpt_ic_audio_0)?.let {
            addFrame(it, 300)
        }
        ContextCompat.getDrawable(context, R.drawable.chinese_cpt_ic_audio_1)?.let {
            addFrame(it, 300)
        }
        ContextCompat.getDrawable(context, R.drawable.chinese_cpt_ic_audio)?.let {
            addFrame(it, 300)
        }
        isOneShot = false
    }
}
