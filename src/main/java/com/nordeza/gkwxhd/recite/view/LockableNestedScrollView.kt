/*
 * Both touch entry points return false while locked, so the view neither intercepts touches from
 * its children nor scrolls on drag.
 */
package com.nordeza.gkwxhd.recite.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView whose scrolling by touch can be switched off (isScrollEnable false).
 */
class LockableNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedScrollView(context, attrs) {
    /**
     * Read on every touch event, so a change takes effect with the next touch. Programmatic
     * scrolling is unaffected.
     */
    var isScrollEnable = true

    /**
     * && short-circuits, so super is never called while locked.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = isScrollEnable && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = isScrollEnable && super.onTouchEvent(ev)
}
