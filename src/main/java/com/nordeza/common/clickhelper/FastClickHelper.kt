/*
 * Guards click handlers with one 800 ms debounce shared across the app. Each overload installs a
 * plain OnClickListener that calls isFastClick first and runs the block or listener only when it
 * returns false, then plays the click sound. Because lastClickTime lives in this object, a click
 * on one view also blocks clicks on every other view for the next 800 ms. Installing a listener
 * replaces any listener the view already had.
 */
package com.nordeza.common.clickhelper

import android.view.View
import com.cytaren.base.utils.UserInfoUtils

object FastClickHelper {
    val clickPlayer = ClickPlayer()
    @Volatile
    private var lastClickTime = System.currentTimeMillis()

    @JvmStatic
    fun clicks(view: View?, clickListener: View.OnClickListener?) {
        if (view != null) {
            view.setOnClickListener {
                if (isFastClick()) {
                    return@setOnClickListener
                }
                clickListener?.onClick(view)
                clickPlayer.play(view.context)
            }

        }
    }

    fun clicks(view: View?, block: () -> Unit) {
        if (view != null) {
            view.setOnClickListener {
                if (isFastClick()) {
                    return@setOnClickListener
                }

                block()

                clickPlayer.play(view.context)
            }
        }
    }

    /** With checkLogin the block runs only for a signed-in user. */
    fun clicks(view: View?, checkLogin: Boolean, block: () -> Unit) =
        clicks(view) { if (!checkLogin || UserInfoUtils.isLogin()) block() }

    @JvmName("viewClicks")
    fun View.clicks(block: () -> Unit) = clicks(this, block)

    /**
     * A single listener instance serves every view in the array, and null entries are skipped.
     */
    fun clicks(views: Array<out View?>, block: () -> Unit) {
        var listener = View.OnClickListener {
            if (isFastClick()) {
                return@OnClickListener
            }
            block()
            clickPlayer.play(it.context)
        }
        views.forEach { view ->
            view?.setOnClickListener(listener)
        }
    }

    fun clicks(views: Array<out View?>, audioPlay: Boolean, block: () -> Unit) {
        var listener = View.OnClickListener {

            if (isFastClick()) {
                return@OnClickListener
            }

            block()

            if (audioPlay) {
                clickPlayer.play(it.context)
            }
        }
        views.forEach { view ->
            view?.setOnClickListener(listener)
        }
    }


    @JvmName("clicksAll")
    fun clicks(vararg views: View?, block: () -> Unit) = clicks(views, block)

    /**
     * Synchronized so that comparing and updating lastClickTime happens as one step. A rejected
     * click leaves lastClickTime unchanged, so the window counts from the last accepted click. For
     * example, after a click accepted at 1000, a click at 1500 gives 500 < 800 and returns true. A
     * click at 1800 gives 800, so it is accepted and lastClickTime moves to 1800.
     */
    @Synchronized
    fun isFastClick(): Boolean {
        var flag = true
        var currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= 800) {
            flag = false
            lastClickTime = currentTime
        }
        return flag
    }
}
