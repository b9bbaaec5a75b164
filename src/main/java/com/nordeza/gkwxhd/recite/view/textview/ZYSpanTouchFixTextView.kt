/*
 * Offers one call that makes spans in the text clickable without a visible highlight.
 */
package com.nordeza.gkwxhd.recite.view.textview

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose ZYTouchableSpans take taps.
 */
class ZYSpanTouchFixTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    /**
     * Nothing here calls this on construction, so spans take no taps until it is called.
     * LinkMovementMethod routes taps to ClickableSpans.
     */
    fun setMovementMethodDefault() {
        movementMethod = LinkMovementMethod.getInstance()
        // Colour 0 is fully transparent, so a tapped span shows no selection highlight.
        highlightColor = 0
    }
}
