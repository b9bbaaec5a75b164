/*
 * Styles a text view as a bubble with white 14sp centred text, 8dp padding, a shape background and
 * an edit icon on the right, and shows a result after a fixed label.
 */
package com.nordeza.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.SizeUtils
import com.nordeza.common.R

class OcrBubbleView(context: Context, attrs: AttributeSet?, defStyle: Int) : AppCompatTextView(context, attrs, defStyle) {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        setTextColor(resources.getColor(R.color.white, null))
        textSize = 14f
        gravity = Gravity.CENTER
        val padding = SizeUtils.dp2px(8f)
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.drawable.answer_blue_shape)

        val right = resources.getDrawable(R.drawable.icon_answer_edit, null)
        // A compound drawable draws nothing until it has bounds; its minimum size is used as the
        // size here.
        right.setBounds(0, 0, right.minimumWidth, right.minimumHeight)
        setCompoundDrawables(null, null, right, null)
        // This value is raw pixels, unlike the dp-converted padding above.
        compoundDrawablePadding = 8


    }


    fun setContent(result: String) {
        text = "识别为：$result"
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                // The request travels up to every ancestor, so none of them can intercept the rest
                // of this gesture to scroll or drag.
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
