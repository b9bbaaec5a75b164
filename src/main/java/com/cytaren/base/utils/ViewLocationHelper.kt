/*
 * Turns a view's on-screen position and measured size into a Rect in screen pixels.
 */
package com.cytaren.base.utils

import android.graphics.Rect
import android.view.View

/**
 * [view]在屏幕的像素坐标
 */
object ViewLocationHelper {
    fun getViewRectOnScreen(view: View): Rect {
        val reactF = Rect() //该view的像素坐标
        val coordinates = IntArray(2)
        view.getLocationOnScreen(coordinates)
        reactF.left = coordinates[0]
        reactF.top = coordinates[1]
        // For example, an origin of (100, 200) with a measured size of 50x30 gives right 150 and
        // bottom 230.
        reactF.right = reactF.left + view.measuredWidth
        reactF.bottom = reactF.top + view.measuredHeight
        return reactF
    }
}
