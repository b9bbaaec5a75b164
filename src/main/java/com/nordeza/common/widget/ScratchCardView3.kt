package com.nordeza.common.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The scratch card as a layout view: the cover takes the view's size whenever it changes.
 */
class ScratchCardView3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScratchCardView2(context, attrs) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        init(w, h)
    }
}
