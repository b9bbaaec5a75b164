/*
 * A WebView whose width is capped at the screen width minus 300 dp, using an AT_MOST measure spec.
 */
package com.nordeza.android.printer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import com.cytaren.base.utils.DeviceUtils
import com.cytaren.customview.ScreenUtils

/**
 * 限制最大宽度
 */
class MaxWidthWebView : WebView {
    /**
     * Stays 0 with the one-argument constructor, which skips init, so the parent's width spec is
     * used as given.
     */
    private var maxWidth = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        val dWidth = DeviceUtils.dip2px(300f)
        // If 300 dp converts to at least the screen width, the result is zero or negative, and
        // onMeasure falls back to the parent's width spec.
        maxWidth = ScreenUtils.getScreenWidth(context) - dWidth
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            if (maxWidth > 0) View.MeasureSpec.makeMeasureSpec(
                maxWidth,
                View.MeasureSpec.AT_MOST
            ) else widthMeasureSpec, heightMeasureSpec
        )
    }
}
