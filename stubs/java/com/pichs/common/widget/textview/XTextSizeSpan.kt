// Stand-in for the xwidget view library's XTextSizeSpan (com.pichs.common.widget.textview): draws its text at
// spanTextSize (dp when isDp, else px; or in the TypedValue unit given) and, if given, in typeface.
package com.pichs.common.widget.textview

import android.content.res.Resources
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.util.TypedValue

class XTextSizeSpan(
    spanTextSize: Int,
    isDp: Boolean,
    private val typeface: Typeface? = null,
) : MetricAffectingSpan() {

    private val sizePx: Float = if (isDp) {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spanTextSize.toFloat(),
            Resources.getSystem().displayMetrics)
    } else {
        spanTextSize.toFloat()
    }

    constructor(spanTextSize: Int, unit: Int, typeface: Typeface?) :
        this(
            TypedValue.applyDimension(unit, spanTextSize.toFloat(), Resources.getSystem().displayMetrics).toInt(),
            false,
            typeface,
        )

    override fun updateMeasureState(textPaint: TextPaint) = apply(textPaint)

    override fun updateDrawState(tp: TextPaint) = apply(tp)

    private fun apply(paint: TextPaint) {
        paint.textSize = sizePx
        if (typeface != null) {
            paint.typeface = typeface
        }
    }
}
