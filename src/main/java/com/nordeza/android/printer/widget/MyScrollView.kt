/*
 * A ScrollView capped at the screen height minus 8 dp that keeps every touch gesture for itself.
 */
package com.nordeza.android.printer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import com.cytaren.base.utils.DeviceUtils
import com.cytaren.customview.ScreenUtils

class MyScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Computed lazily at the first measure; a positive result replaces the parent's height spec
     * with an AT_MOST spec.
     */
    private val maxHeight by lazy {
        val height = ScreenUtils.getScreenHeight(context)
        val mar = DeviceUtils.dpToPx(context, 8)
        height - mar
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            if (maxHeight > 0) {
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            } else heightMeasureSpec
        )
    }

    /**
     * Returning true already on ACTION_DOWN means child views receive no touch events, and every
     * gesture goes to this view's onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // 拦截所有触摸事件，由自身处理
        return true;
    }
}
