package com.nordeza.gkwxhd.recite.utils

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * Keeps the last volume the engine reported and shows it on a view every 100 ms while scheduled.
 */
class VolumeController {
    private val handler = Handler(Looper.getMainLooper())
    private var view: View? = null
    @Volatile
    private var volume = 0
    private val show = object : Runnable {
        override fun run() {
            view?.let { VolumeAnimUtils.showAnim(it, volume, false) }
            handler.postDelayed(this, 100)
        }
    }

    fun refreshVolume(volume: Int) {
        this.volume = volume
    }

    fun startSchedule(view: View) {
        cancelSchedule()
        this.view = view
        handler.post(show)
    }

    fun cancelSchedule() {
        handler.removeCallbacks(show)
        view = null
        volume = 0
    }
}
