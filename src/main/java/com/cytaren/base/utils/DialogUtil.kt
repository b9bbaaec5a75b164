/*
 * Shows dialogs without the system navigation bar. showNoNav marks the window unfocusable, shows
 * the dialog, then applies immersive sticky fullscreen flags and clears the unfocusable flag. The
 * Window overloads do the work and do nothing for a null window.
 */
package com.cytaren.base.utils

import android.app.Dialog
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * 一些dialog的简单方法
 **/
object DialogUtil {

    fun freshAlpha(dialog: Dialog, alpha: Float) {
        val lp = dialog.window?.attributes
        // The new alpha only takes effect once the changed attributes are assigned back to the
        // window on the next line.
        lp?.alpha = alpha
        dialog.window?.attributes = lp
    }

    fun showNoNav(dialog: Dialog) {
        // Returns early so a dialog that is already visible is not shown or re-flagged a second
        // time.
        if (dialog.isShowing) {
            return
        }
        beforeSuperShow(dialog)
        dialog.show()
        afterSuperShow(dialog)
    }

    /**
     * 显示前设为不可获取焦点，显示后隐藏导航栏并恢复焦点
     */
    fun beforeSuperShow(dialog: Dialog) {
        beforeShow(dialog.window)
    }

    fun afterSuperShow(dialog: Dialog) {
        afterShow(dialog.window)
    }

    fun beforeShow(window: Window?) {
        if (window == null) return
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
    }

    fun afterShow(window: Window?) {
        if (window == null) return
        window.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        // Undoes the flag set in beforeShow, so the dialog can take focus and input again.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    /**
     * 焦点变化时再次隐藏导航栏
     */
    fun focusChange(dialog: Dialog) {
        focusChange(dialog.window)
    }

    fun focusChange(window: Window?) {
        if (window == null) return
        // Uses the same flag set as afterShow but leaves focus flags unchanged, so the two lists
        // must be kept in sync.
        window.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
}
