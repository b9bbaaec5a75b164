/*
 * Builds a looping nine-frame water animation at 200 ms per frame, so each pass takes 1.8 seconds
 * before it restarts.
 */
package com.nordeza.gkwxhd.idioms.drawable

import android.content.Context
import android.graphics.drawable.AnimationDrawable

import androidx.core.content.ContextCompat

import com.nordeza.gkwxhd.idioms.R

/**
 * The context is a public mutable property, but frames are loaded only once in init, so
 * reassigning the context later does not reload them.
 */
class WaterPullDrawable(var context: Context) : AnimationDrawable() {

    init {
        ContextCompat.getDrawable(context, R.drawable.bg_idioms_water_pull1)
            ?.let { addFrame(it, 200) }
        ContextCompat.getDrawable(context, R.drawable.bg_idioms_water_pull2)
            ?.let { addFrame(it, 200) }
        ContextCompat.getDrawable(context, R.drawable.bg_idioms_water_pull3)
            ?.let { addFrame(it, 200) }
        ContextCompat.getDrawable(context, R.drawable.bg_idioms_water_pull4)
            ?.let { addFrame(it, 200) }
        ContextCompat.getDrawable(context, R.drawable.bg_idioms_water_pull5)
            ?.let { addFrame(it, 200) }
        ContextCompat.getDrawable(context, R.drawable.bg_idioms_water_pull6)
            ?.let { addFrame(it, 200) }
        ContextCompat.getDrawable(context, R.drawable.bg_idioms_water_pull7)
            ?.let { addFrame(it, 200) }
        ContextCompat.getDrawable(context, R.drawable.bg_idioms_water_pull8)
            ?.let { addFrame(it, 200) }
        ContextCompat.getDrawable(context, R.drawable.bg_idioms_water_pull9)
            ?.let { addFrame(it, 200) }
        // The animation loops indefinitely, and since nothing here ends playback, whoever holds it
        // must call stop().
        setOneShot(false)
    }
}
