/*
 * Paints a progress fill under the button's own text. setMinProgress and setMaxProgress set the
 * range. setProgressText clamps the value into that range and writes the label with its
 * percentage. onDraw turns the same fraction into the width of the fill.
 */
package com.nordeza.gkwxhd.shudu.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The board's fill bar: the part of it between min and max progress that is reached is drawn
 * filled, with the text and the percentage over it.
 */
class AnimDownloadProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#4CAF50") }
    private var state = 0
    private var minProgress = 0
    private var maxProgress = 100
    private var progress = 0f

    fun setState(state: Int) {
        this.state = state
        invalidate()
    }

    fun setMinProgress(min: Int) {
        minProgress = min
    }

    fun setMaxProgress(max: Int) {
        maxProgress = max
    }

    fun setProgressText(text: String, progress: Float) {
        this.progress = progress.coerceIn(minProgress.toFloat(), maxProgress.toFloat())
        // coerceAtLeast(1) keeps the division defined when max equals min. For example, with a
        // range of 0 to 200 and a progress of 50, the label shows 50 × 100 / 200 = 25%.
        val span = (maxProgress - minProgress).coerceAtLeast(1)
        setText(text + ((this.progress - minProgress) * 100 / span).toInt() + "%")
    }

    override fun onDraw(canvas: Canvas) {
        val span = (maxProgress - minProgress).coerceAtLeast(1)
        // The fill is drawn before super.onDraw so that the text lands on top of it.
        canvas.drawRect(0f, 0f, width * (progress - minProgress) / span, height.toFloat(), paint)
        super.onDraw(canvas)
    }
}
