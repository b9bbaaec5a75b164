/*
 * A looping animation of four loading frames, each held for 80 ms, so one cycle lasts 320 ms.
 */
package com.nordeza.gkwxhd.recite.view.drawable

import android.content.Context
import android.graphics.drawable.AnimationDrawable

import androidx.core.content.ContextCompat

import com.nordeza.gkwxhd.recite.R

class AudioLoadingDrawable(var context: Context) : AnimationDrawable() {
    init {
        // getDrawable can return null, and a missing image is simply not added, which leaves fewer
        // frames and a shorter cycle.
        ContextCompat.getDrawable(context, R.drawable.chinese_audio_loading1)?.let {
            addFrame(it, 80)
        }
        ContextCompat.getDrawable(context, R.drawable.chinese_audio_loading2)?.let {
            addFrame(it, 80)
        }
        ContextCompat.getDrawable(context, R.drawable.chinese_audio_loading3)?.let {
            addFrame(it, 80)
        }
        ContextCompat.getDrawable(context, R.drawable.chinese_audio_loading4)?.let {
            addFrame(it, 80)
        }
        // Set after the frames so the animation repeats until stopped.
        isOneShot = false
    }
}
