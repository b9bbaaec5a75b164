/*
 * Builds a seven-frame gold-box animation that plays once at 100 ms per frame, for 700 ms in all.
 */
package com.nordeza.gkwxhd.idioms.drawable

import android.content.Context
import android.graphics.drawable.AnimationDrawable

import androidx.core.content.ContextCompat

import com.nordeza.gkwxhd.idioms.R

/**
 * 宝箱帧动画 金
 */
class GoldBoxDrawable(var context: Context) : AnimationDrawable() {

    init {
        // Frames are added in resource order, and any drawable that returns null is dropped by the
        // safe call, so the animation can end up with fewer than seven frames.
        ContextCompat.getDrawable(context, R.drawable.ic_idioms_box_gold_1)
            ?.let { addFrame(it, 100) }
        ContextCompat.getDrawable(context, R.drawable.ic_idioms_box_gold_2)
            ?.let { addFrame(it, 100) }
        ContextCompat.getDrawable(context, R.drawable.ic_idioms_box_gold_3)
            ?.let { addFrame(it, 100) }
        ContextCompat.getDrawable(context, R.drawable.ic_idioms_box_gold_4)
            ?.let { addFrame(it, 100) }
        ContextCompat.getDrawable(context, R.drawable.ic_idioms_box_gold_5)
            ?.let { addFrame(it, 100) }
        ContextCompat.getDrawable(context, R.drawable.ic_idioms_box_gold_6)
            ?.let { addFrame(it, 100) }
        ContextCompat.getDrawable(context, R.drawable.ic_idioms_box_gold_7)
            ?.let { addFrame(it, 100) }
        // As a one-shot, the animation stops on the seventh frame and keeps showing it rather than
        // looping.
        setOneShot(true)
    }
}
