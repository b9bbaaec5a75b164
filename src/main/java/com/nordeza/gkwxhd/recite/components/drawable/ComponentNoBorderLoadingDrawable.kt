/*
 * Builds a looping three-frame loading animation from the ic_chinese_cpt_loading resources,
 * showing each frame for 80 ms, so one cycle takes 240 ms.
 */
package com.nordeza.gkwxhd.recite.components.drawable

import android.content.Context
import android.graphics.drawable.AnimationDrawable

import androidx.core.content.ContextCompat

import com.nordeza.gkwxhd.recite.R

class ComponentNoBorderLoadingDrawable(var context: Context): AnimationDrawable() {

    init {
        ContextCompat.getDrawable(context, R.drawable.ic_chinese_cpt_loading0)?.let {
            addFrame(it, 80)
        }
        ContextCompat.getDrawable(context, R.drawable.ic_chinese_cpt_loading1)?.let {
            addFrame(it, 80)
        }
        ContextCompat.getDrawable(context, R.drawable.ic_chinese_cpt_loading2)?.let {
            addFrame(it, 80)
        }
        // Without this, the animation would play once and stay on its last frame.
        isOneShot = false
    }
}
