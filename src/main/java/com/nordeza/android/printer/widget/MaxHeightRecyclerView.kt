/*
 * A RecyclerView whose height is capped at the screen height minus a 10 dp margin.
 */
package com.nordeza.android.printer.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.cytaren.base.utils.DeviceUtils
import com.cytaren.customview.ScreenUtils

class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Computed lazily at the first measure; for example, a screen height of 2000 and a margin
     * converting to 30 give 1970.
     */
    private val maxHeight by lazy {
        val height = ScreenUtils.getScreenHeight(context)
        val mar = DeviceUtils.dpToPx(context, 10)
        height - mar
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is replaced rather than narrowed whenever maxHeight is
        // positive.
        super.onMeasure(
            widthMeasureSpec,
            if (maxHeight > 0) {
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            } else heightMeasureSpec
        )
    }
}
