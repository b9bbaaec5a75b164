/*
 * Builds a play-once frame animation from three bronze-box images.
 */
package com.nordeza.gkwxhd.idioms.drawable

import android.content.Context
import android.graphics.drawable.AnimationDrawable

import androidx.core.content.ContextCompat

import com.nordeza.gkwxhd.idioms.R

/**
 * 宝箱帧动画 铜宝箱
 */
class BronzeBoxDrawable(var context: Context) : AnimationDrawable() {

    init {
        ContextCompat.getDrawable(context, R.drawable.ic_idioms_box_bronze_1)
            ?.let { addFrame(it, 100) }
        ContextCompat.getDrawable(context, R.drawable.ic_idioms_box_bronze_2)
            ?.let { addFrame(it, 100) }
        // The last frame is held for 500 ms instead of 100 ms, so the sequence runs 100 + 100 +
        // 500 = 700 ms.
        ContextCompat.getDrawable(context, R.drawable.ic_idioms_box_bronze_3)
            ?.let { addFrame(it, 500) }
        // The animation plays once and then stays on its final frame.
        setOneShot(true)
    }
}
