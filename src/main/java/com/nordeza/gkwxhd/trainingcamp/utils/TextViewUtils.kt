/*
 * Replaces a TextView's whole text with a SpannableStringBuilder in which one range is styled,
 * either with its own text size or with a fixed colour. Both methods set one span from startIndex
 * inclusive to endIndex exclusive. For example, with text "Score 95" and indices 6 and 8, only
 * "95" is styled, and indices outside the text make setSpan throw IndexOutOfBoundsException.
 */
package com.nordeza.gkwxhd.trainingcamp.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.pichs.common.widget.textview.XTextSizeSpan
import com.pichs.common.widget.textview.XTouchableSpan
import com.pichs.common.widget.utils.XDisplayHelper

object TextViewUtils {

    fun setSizeSpan(tv: TextView, text: String, startIndex: Int, endIndex: Int, spanTextSizeDp: Int) {
        // The dp value is converted to pixels here, which is why isDp is false. The TextView's
        // current typeface is passed so the range keeps its font.
        val textSizeSpan = XTextSizeSpan(
            spanTextSize = XDisplayHelper.dp2px(tv.context, spanTextSizeDp),
            isDp = false,
            typeface = tv.typeface,
        )

        val span = SpannableStringBuilder(text)
        span.setSpan(
            textSizeSpan,
            startIndex, // 起始
            endIndex, // 结束
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tv.text = span
    }

    fun setColorSpan(tv: TextView, text: String, startIndex: Int, endIndex: Int, @ColorInt spanColor: Int) {
        val textSizeSpan = object : XTouchableSpan(
            underlineNone = false,
            normalTextColor = spanColor,
            pressedTextColor = spanColor,
            pressedBackgroundColor = Color.TRANSPARENT,
            normalBackgroundColor = Color.TRANSPARENT
        ) {
            // Clicking the coloured range does nothing, so the span serves only for its colours.
            override fun onSpanClick(widget: View) {

            }
        }

        val span = SpannableStringBuilder(text)
        span.setSpan(
            textSizeSpan,
            startIndex, // 起始
            endIndex, // 结束
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tv.text = span
    }
}
