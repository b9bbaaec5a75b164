/*
 * Builds a looping three-frame loading animation from drawable resources, showing each frame for
 * 80 ms, so one full cycle takes 240 ms.
 */
package com.nordeza.gkwxhd.recite.components.drawable

import android.content.Context
import android.graphics.drawable.AnimationDrawable

import androidx.core.content.ContextCompat

import com.nordeza.gkwxhd.recite.R

class ComponentLoadingDrawable(var context: Context): AnimationDrawable() {

    /**
     * Frames play in the order they are added, and a resource that getDrawable returns null for is
     * skipped, leaving fewer frames.
     */
    init {
        ContextCompat.getDrawable(context, R.drawable.chinese_cpt_ic_loading0)?.let {
            addFrame(it, 80)
        }
        ContextCompat.getDrawable(context, R.drawable.chinese_cpt_ic_loading1)?.let {
            addFrame(it, 80)
        }
        ContextCompat.getDrawable(context, R.drawable.chinese_cpt_ic_loading2)?.let {
            addFrame(it, 80)
        }
        isOneShot = false
    }
}
