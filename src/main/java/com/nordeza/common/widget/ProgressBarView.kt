/*
 * setProgress clamps and stores the value and asks for a redraw. onDraw paints a grey full-width
 * rounded track, then a green rounded bar over it from the left edge, reusing one RectF.
 */
package com.nordeza.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Flat progress bar, 0 to 100.
 */
class ProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progress = 0
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E0E0E0") }
    private val fgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#4CAF50") }
    private val rect = RectF()

    fun setProgress(progress: Int) {
        // Out-of-range values are clamped, so 150 draws as 100 and -5 as 0.
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A corner radius of half the height gives fully rounded ends.
        val r = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, r, r, bgPaint)
        // In a 300 px wide view at progress 40, the bar ends at 120 px.
        rect.right = width * progress / 100f
        canvas.drawRoundRect(rect, r, r, fgPaint)
    }
}
