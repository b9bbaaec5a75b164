/*
 * Replaces a TextView's text with a SpannableStringBuilder copy of the given string that carries
 * one span over [startIndex, endIndex). The span is either a text size converted from dp, or a
 * color set through a touchable span whose click handler does nothing.
 */
package com.nordeza.gkwxhd.shudu.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView

import com.pichs.common.widget.textview.XTextSizeSpan
import com.pichs.common.widget.textview.XTouchableSpan
import com.pichs.common.widget.utils.XDisplayHelper.dp2px

object TextViewUtils {
    /**
     * 设置指定区间文字的字号
     */
    fun setSizeSpan(tv: TextView, text: String, startIndex: Int, endIndex: Int, spanTextSizeDp:Int) {
        val textSizeSpan = XTextSizeSpan(
            dp2px(
                tv.context,
                spanTextSizeDp
            ), 0, tv.typeface
        )
        val builder = SpannableStringBuilder(text)
        // INCLUSIVE_EXCLUSIVE matters only if the text is edited later: text inserted at
        // startIndex joins the span, but text inserted at endIndex does not. The indices must lie
        // within text, or setSpan throws.
        builder.setSpan(
            textSizeSpan,
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tv.setText(builder)
    }

    /**
     * 设置指定区间文字的颜色
     */
    fun setColorSpan(tv: TextView, text: String, startIndex: Int, endIndex: Int,spanColor:Int) {
        val color = object : XTouchableSpan(false, spanColor, spanColor, 0, 0) {
            override fun onSpanClick(widget: View) {

            }
        }
        val builder = SpannableStringBuilder(text)
        builder.setSpan(
            color,
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Each call replaces the whole text, so a span set by an earlier call on the same view is
        // dropped, not combined.
        tv.text = builder
    }
}
