package com.nordeza.aishufa.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.nordeza.common.player.GKVideo

/**
 * The course player; a set type (anything but -1) keeps the fullscreen button hidden, for a single
 * clip played on its own screen.
 */
class MyJzvdStd : GKVideo {

    private var type = -1

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setType(type: Int) {
        this.type = type
        hideFullscreen()
    }

    override fun setScreenNormal() {
        super.setScreenNormal()
        hideFullscreen()
    }

    private fun hideFullscreen() {
        if (type != -1) fullscreenButton.visibility = View.GONE
    }
}
