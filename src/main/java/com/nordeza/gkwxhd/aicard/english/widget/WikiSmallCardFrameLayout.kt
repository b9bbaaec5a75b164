/*
 * Card frame layout that can hand each touch event to an optional listener instead of its normal
 * dispatch. With no listener set, or with a null event, it falls back to the superclass.
 */
package com.nordeza.gkwxhd.aicard.english.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.pichs.common.widget.cardview.XCardFrameLayout

class WikiSmallCardFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : XCardFrameLayout(context, attrs, defStyleAttr) {
    private var dispatchListener: OnDispatchTouchListener? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.dispatchTouchEvent(ev)
        }
        // When a listener is set, super.dispatchTouchEvent is never called here, so the listener's
        // return value alone decides the result.
        return dispatchListener?.dispatchEvent(ev) ?: super.dispatchTouchEvent(ev)
    }

    fun setOnDispatchTouchListener(l: OnDispatchTouchListener?) {
        this.dispatchListener = l
    }
}
