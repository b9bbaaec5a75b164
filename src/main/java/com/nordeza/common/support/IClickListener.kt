package com.nordeza.common.support

import android.view.View

/**
 * Click listener that lets through one click per 500 ms; faster repeats are dropped.
 */
abstract class IClickListener : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < 500) {
            return
        }
        lastClickTime = now
        onIClick(v)
    }

    protected abstract fun onIClick(v: View)
}
