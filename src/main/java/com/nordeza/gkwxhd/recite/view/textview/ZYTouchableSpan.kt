package com.nordeza.gkwxhd.recite.view.textview

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A tappable span drawn in [normalTextColor] ([pressedTextColor] while pressed), on the given
 * background colours, underlined when [isUnderline]; a tap calls onSpanClick.
 */
abstract class ZYTouchableSpan(
    private val isUnderline: Boolean,
    private val normalTextColor: Int,
    private val pressedTextColor: Int,
    private val normalBgColor: Int,
    private val pressedBgColor: Int
) : ClickableSpan() {
    var isPressed = false

    abstract fun onSpanClick(widget: View?)

    override fun onClick(widget: View) = onSpanClick(widget)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = if (isPressed) pressedTextColor else normalTextColor
        ds.bgColor = if (isPressed) pressedBgColor else normalBgColor
        ds.isUnderlineText = isUnderline
    }
}
