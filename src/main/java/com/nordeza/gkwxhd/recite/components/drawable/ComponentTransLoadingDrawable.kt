/*
 * Builds a looping three-frame loading animation from the chinese_cpt_ic_trans_loading resources,
 * showing each frame for 80 ms, so one cycle takes 240 ms.
 */
package com.nordeza.gkwxhd.recite.components.drawable

import android.content.Context
import android.graphics.drawable.AnimationDrawable

import androidx.core.content.ContextCompat

import com.nordeza.gkwxhd.recite.R

class ComponentTransLoadingDrawable(var context: Context): AnimationDrawable() {

    init {
        ContextCompat.getDrawable(context, R.drawable.chinese_cpt_ic_trans_loading0)?.let {
            addFrame(it, 80)
        }
        ContextCompat.getDrawable(context, R.drawable.chinese_cpt_ic_trans_loading1)?.let {
            addFrame(it, 80)
        }
        ContextCompat.getDrawable(context, R.drawable.chinese_cpt_ic_trans_loading2)?.let {
            addFrame(it, 80)
        }
        // Makes the frames repeat until stop() is called, instead of halting on the last frame.
        isOneShot = false
    }
}
