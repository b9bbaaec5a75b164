/*
 * Callback that intercepts a view's touch dispatch and returns the dispatch result.
 */
package com.nordeza.gkwxhd.aicard.english.widget

import android.view.MotionEvent

fun interface OnDispatchTouchListener {
    fun dispatchEvent(ev: MotionEvent): Boolean
}
