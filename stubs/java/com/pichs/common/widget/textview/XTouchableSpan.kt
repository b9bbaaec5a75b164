// Stand-in for the xwidget view library's XTouchableSpan (com.pichs.common.widget.textview): a clickable span
// with its own text and background colours when normal and when pressed (pressed state comes from
// XSpanTouchFixTextView).
package com.pichs.common.widget.textview

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

abstract class XTouchableSpan(
    private val underlineNone: Boolean,
    private val normalTextColor: Int,
    private val pressedTextColor: Int,
    private val pressedBackgroundColor: Int,
    private val normalBackgroundColor: Int,
) : ClickableSpan() {

    private var pressed = false

    fun setPressed(isPressed: Boolean) {
        pressed = isPressed
    }

    abstract fun onSpanClick(widget: View)

    override fun onClick(widget: View) {
        onSpanClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = if (pressed) pressedTextColor else normalTextColor
        ds.bgColor = if (pressed) pressedBackgroundColor else normalBackgroundColor
        ds.isUnderlineText = !underlineNone
    }
}
