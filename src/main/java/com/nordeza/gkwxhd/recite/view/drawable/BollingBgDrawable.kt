/*
 * A frame animation of four background images at 60 ms each, a 240 ms cycle.
 */
package com.nordeza.gkwxhd.recite.view.drawable

import android.content.Context
import android.graphics.drawable.AnimationDrawable

import androidx.core.content.ContextCompat

import com.nordeza.gkwxhd.recite.R

class BollingBgDrawable(context: Context) : AnimationDrawable() {
    init {
        // A null result from getDrawable skips that frame. Looping is not set here, so the
        // AnimationDrawable default applies.
        ContextCompat.getDrawable(context, R.drawable.chinese_boling_bg1)?.let {
            addFrame(it, 60)
        }
        ContextCompat.getDrawable(context, R.drawable.chinese_boling_bg2)?.let {
            addFrame(it, 60)
        }
        ContextCompat.getDrawable(context, R.drawable.chinese_boling_bg3)?.let {
            addFrame(it, 60)
        }
        ContextCompat.getDrawable(context, R.drawable.chinese_boling_bg4)?.let {
            addFrame(it, 60)
        }
    }

}
