/*
 * A WebView whose height is capped at the screen height minus 200 dp, using an AT_MOST measure
 * spec.
 */
package com.nordeza.android.printer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import com.cytaren.base.utils.DeviceUtils
import com.cytaren.customview.ScreenUtils

/**
 * 限制最大高度
 */
class MaxHeightWebView : WebView {

    /**
     * Stays 0 with the one-argument constructor, since only the other two call init; onMeasure
     * then passes the parent's spec through unchanged.
     */
    private var maxHeight = 0

    private fun init(context: Context) {
        val dHeight = DeviceUtils.dip2px(200f)
        maxHeight = ScreenUtils.getScreenHeight(context) - dHeight
    }

    constructor(context: Context) : super(context) {}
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

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A positive maxHeight discards the parent's spec entirely, so the content may measure up
        // to maxHeight even where the parent offered less.
        super.onMeasure(
            widthMeasureSpec,
            if (maxHeight > 0) View.MeasureSpec.makeMeasureSpec(
                maxHeight,
                View.MeasureSpec.AT_MOST
            ) else heightMeasureSpec
        )
    }
}
