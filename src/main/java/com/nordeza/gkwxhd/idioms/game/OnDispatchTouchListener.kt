/*
 * Single-method callback taking a MotionEvent and returning a Boolean; as a fun interface it can
 * be written as a lambda.
 */
package com.nordeza.gkwxhd.idioms.game

import android.view.MotionEvent

fun interface OnDispatchTouchListener {
    fun dispatchTouchEvent(ev: MotionEvent): Boolean
}
