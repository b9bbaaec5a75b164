/*
 * Image view that draws a faint full ring with a white arc over it. The arc's sweep follows
 * progress, which a linear ValueAnimator runs from 0 to value over time milliseconds. start
 * resumes a paused animation, or else replaces any animator with a fresh one. cancel stops and
 * empties the ring without callbacks. The listener set beforehand is attached to each new
 * animator.
 */
package com.nordeza.tingxie.weight

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

/**
 * The play button of the dictation: a ring around the icon fills from 0 to value (percent) over
 * time milliseconds once start() is called; pause() holds it and start() then goes on.
 */
open class CircularMusicProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var time = 0L
    /**
     * Percent of the ring filled at the end: 100 is a full circle and 50 is half. It is read only
     * when start builds a new animator.
     */
    private var value = 100f
    private var progress = 0f
    private var animator: ValueAnimator? = null
    private var animatorListener: MyAnimatorListener? = null
    private val ring = RectF()
    private val borderWidth = 6f
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
        color = Color.parseColor("#33FFFFFF")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }

    open class MyAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {}
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    }

    fun setAnimatorListener(listener: MyAnimatorListener?) {
        animatorListener = listener
    }

    fun setBorderProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setTime(time: Long) {
        this.time = time
    }

    fun setValue(value: Float) {
        this.value = value
    }

    fun start() {
        animator?.let {
            if (it.isPaused) {
                it.resume()
                return
            }
        }
        // Listeners are removed first, so cancelling the old animator fires no cancel or end
        // callbacks on the caller's listener. A running, unpaused animation restarts from 0.
        animator?.removeAllListeners()
        animator?.cancel()
        val anim = ValueAnimator.ofFloat(0f, value)
        // ValueAnimator throws on a negative duration, hence the clamp. A duration of 0 jumps
        // straight to value.
        anim.duration = time.coerceAtLeast(0)
        anim.interpolator = LinearInterpolator()
        anim.addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
        // The listener is taken at start time, so one set later reaches only the next fresh start.
        animatorListener?.let { anim.addListener(it) }
        animator = anim
        anim.start()
    }

    fun pause() {
        animator?.pause()
    }

    /**
     * Stops the ring without reporting an end and empties it.
     */
    fun cancel() {
        animator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        animator = null
        progress = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = borderWidth / 2
        // Insetting by half the stroke keeps the 6-pixel ring from being clipped at the view
        // edges.
        ring.set(half, half, width - half, height - half)
        canvas.drawArc(ring, 0f, 360f, false, borderPaint)
        // The arc starts at the top (-90 degrees) and runs clockwise. Progress 25 sweeps 90
        // degrees, a quarter of the ring.
        canvas.drawArc(ring, -90f, 360f * progress / 100f, false, progressPaint)
    }
}
