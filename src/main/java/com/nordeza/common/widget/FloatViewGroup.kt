/*
 * The drag is split between the two touch hooks. onInterceptTouchEvent records the down position
 * and starting translation, then takes over the gesture once the finger passes the touch slop.
 * onTouchEvent then moves the frame by translation from those saved values, clamped to the
 * parent's bounds. Movement within the slop still goes to the children, so their clicks work.
 */
package com.nordeza.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * Frame the user drags anywhere inside its parent (the floating video); taps still reach the
 * children.
 */
class FloatViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startTranslationX = 0f
    private var startTranslationY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                startTranslationX = translationX
                startTranslationY = translationY
            }
            // Returning true sends the rest of the gesture to onTouchEvent, and the child that had
            // it receives a cancel.
            MotionEvent.ACTION_MOVE ->
                return Math.abs(ev.rawX - downX) > touchSlop || Math.abs(ev.rawY - downY) > touchSlop
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Repeats the bookkeeping of onInterceptTouchEvent, so the start values are set even
            // if that hook was skipped for this gesture.
            MotionEvent.ACTION_DOWN -> onInterceptTouchEvent(event)
            MotionEvent.ACTION_MOVE -> {
                val parent = parent as? View ?: return true
                // With left 100 and right 300 in a 500 px parent, translationX stays between -100
                // and 200, which keeps the frame inside its parent.
                translationX = (startTranslationX + event.rawX - downX)
                    .coerceIn(-left.toFloat(), (parent.width - right).toFloat())
                translationY = (startTranslationY + event.rawY - downY)
                    .coerceIn(-top.toFloat(), (parent.height - bottom).toFloat())
            }
        }
        // Consuming every event keeps the rest of the gesture coming here.
        return true
    }
}
