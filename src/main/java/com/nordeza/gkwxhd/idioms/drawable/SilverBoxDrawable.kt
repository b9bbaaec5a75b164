/*
 * Builds a seven-frame silver-box animation that plays once at 100 ms per frame, for 700 ms in
 * total, which matches GoldBoxDrawable's timing.
 */
package com.nordeza.gkwxhd.idioms.drawable

import android.content.Context
import android.graphics.drawable.AnimationDrawable

import androidx.core.content.ContextCompat

import com.nordeza.gkwxhd.idioms.R

/**
 * 宝箱帧动画 银宝箱子
 */
class SilverBoxDrawable(var context: Context) : AnimationDrawable() {

    init {
        // Because getDrawable may return null, the ?.let adds a frame only when the image loads,
        // which keeps the frame order but can shorten the sequence.
        ContextCompat.getDrawable(context, R.drawable.ic_idioms_box_silver_1)
            ?.let { addFrame(it, 100) }
        ContextCompat.getDrawable(context, R.drawable.ic_idioms_box_silver_2)
            ?.let { addFrame(it, 100) }
        ContextCompat.getDrawable(context, R.drawable.ic_idioms_box_silver_3)
            ?.let { addFrame(it, 100) }
        ContextCompat.getDrawable(context, R.drawable.ic_idioms_box_silver_4)
            ?.let { addFrame(it, 100) }
        ContextCompat.getDrawable(context, R.drawable.ic_idioms_box_silver_5)
            ?.let { addFrame(it, 100) }
        ContextCompat.getDrawable(context, R.drawable.ic_idioms_box_silver_6)
            ?.let { addFrame(it, 100) }
        ContextCompat.getDrawable(context, R.drawable.ic_idioms_box_silver_7)
            ?.let { addFrame(it, 100) }
        // As a one-shot, the last silver image stays on screen after playback ends.
        setOneShot(true)
    }
}
