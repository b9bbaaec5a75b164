/*
 * A single call from an activity sets its window flags and its status-bar colour.
 */
package com.nordeza.common.support

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * Lets the activity's content draw under a transparent status bar.
 */
class StatusBar {
    fun fitSystemBar(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lays the content under the bar without hiding it.
        // The translucent flag is cleared and bar backgrounds are enabled so that statusBarColor
        // takes effect.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
