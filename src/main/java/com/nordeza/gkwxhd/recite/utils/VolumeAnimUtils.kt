package com.nordeza.gkwxhd.recite.utils

import android.view.View

/**
 * The reciting boy's mouth follows the microphone volume: the view grows with it (0-100).
 */
object VolumeAnimUtils {
    fun showAnim(view: View, volume: Int, reset: Boolean) {
        val scale = if (reset) 1f else 1f + volume.coerceIn(0, 100) / 500f
        view.animate().scaleX(scale).scaleY(scale).setDuration(if (reset) 0L else 100L).start()
    }
}
