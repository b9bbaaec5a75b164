/*
 * Dismisses the soft keyboard through the input method manager; hideKeyboard also drops the view's
 * focus before hiding it.
 */
package com.nordeza.common.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyBoardUtils {

    @JvmStatic
    fun hideSoftInput(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        view.clearFocus()
        hideSoftInput(view)
    }
}
