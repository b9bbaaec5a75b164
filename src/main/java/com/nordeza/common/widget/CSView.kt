/*
 * The animator runs fraction from 0 to 1 every 600 ms without end. Each update stores the value
 * and invalidates, and onDraw turns it into the ring's radius and opacity. stop also clears the
 * ring on the next draw.
 */
package com.nordeza.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * Ripple marker shown where the pen lightly touched the page: a ring that keeps expanding and
 * fading while started.
 */
class CSView(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.parseColor("#FF5722")
    }
    private var fraction = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 600
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            fraction = it.animatedValue as Float
            invalidate()
        }
    }

    fun start() {
        animator.start()
    }

    fun stop() {
        animator.cancel()
        fraction = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // After cancel the animator is no longer running, so a stopped view draws nothing.
        if (!animator.isRunning) return
        val max = minOf(width, height) / 2f
        // In a 100 px view at fraction 0.25, the radius is 12.5 px and the alpha is 191.
        paint.alpha = ((1 - fraction) * 255).toInt()
        canvas.drawCircle(width / 2f, height / 2f, max * fraction, paint)
    }
}
