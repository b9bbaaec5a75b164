/*
 * Draws a horizontal bar whose track and fill are both rectangles with square left corners and
 * rounded right corners. Colours, radius, progress and maximum are read from XML attributes in
 * init, and the setters below can change them later. onMeasure stores the size inside the padding.
 * onDraw paints the track over that size. onDrawForeground runs after onDraw and paints the fill
 * on top, over the progress/maxProgress share of the width.
 */
package com.nordeza.gkwxhd.recite.view.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.IntRange

import com.nordeza.gkwxhd.recite.R
import com.pichs.common.widget.utils.XDisplayHelper

class PoetryHorizontalProgressBar : View {
    /**
     * Both paints are created in init, so they exist before any setter or draw call can use them.
     */
    private lateinit var backgroundPaint: Paint
    private lateinit var progressPaint: Paint
    /**
     * Corner radius in pixels, used only for the right-hand corners; it defaults to 8 dp.
     */
    private var radius = 0f
    /**
     * Kept within 0..maxProgress by init and by every progress or maximum setter, so lowering
     * maxProgress pulls progress down too.
     */
    private var progress = 0
    private var maxProgress = 100
    /**
     * Content width and height without padding; onMeasure sets them, and they stay 0 until the
     * first measure.
     */
    private var mWidth = 0
    private var mHeight = 0

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        backgroundPaint = Paint()
        progressPaint = Paint()
        val array = context!!.obtainStyledAttributes(attrs, R.styleable.PoetryHorizontalProgressBar)
        val progressBackgroundColor = array.getColor(
            R.styleable.PoetryHorizontalProgressBar_poetry_progressBackgroundColor,
            Color.parseColor("#999999")
        )
        val progressColor =
            array.getColor(R.styleable.PoetryHorizontalProgressBar_poetry_progressColor, Color.parseColor("#FF0000"))
        progress = array.getInt(R.styleable.PoetryHorizontalProgressBar_poetry_progress, 0)
        maxProgress = array.getInt(R.styleable.PoetryHorizontalProgressBar_poetry_maxProgress, 100)
        val max = maxProgress
        // Clamping runs in this order: a negative progress becomes 0, a negative maximum falls
        // back to 100, then progress is capped at the maximum. With progress 150 and max -5 in
        // XML, max becomes 100 and progress becomes 100.
        if (progress < 0) {
            progress = 0
        }
        if (max < 0) {
            maxProgress = 100
        }
        if (progress > maxProgress) {
            progress = maxProgress
        }
        radius = array.getDimensionPixelSize(
            R.styleable.PoetryHorizontalProgressBar_poetry_progressRadius,
            XDisplayHelper.dp2px(context, 8f)
        )
            .toFloat()
        backgroundPaint.setColor(progressBackgroundColor)
        progressPaint.setColor(progressColor)
        // Recycle only after every attribute has been read, because the TypedArray must not be
        // used afterwards.
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth - paddingLeft - paddingRight
        mHeight = measuredHeight - paddingTop - paddingBottom
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The rectangle starts at the canvas origin and spans the content width and height.
        val outerRect = RectF(0f, 0f, mWidth.toFloat(), mHeight.toFloat())
        // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // right end is rounded.
        val outerRadii =
            floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
        // A zero-size inner rectangle at the centre cuts nothing out, so the whole outer shape is
        // filled.
        val innerRect = RectF(mWidth / 2f, mHeight / 2f, mWidth / 2f, mHeight / 2f)
        val innerRadii =
            floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        canvas?.drawDoubleRoundRect(outerRect, outerRadii, innerRect, innerRadii, backgroundPaint)
    }

    override fun onDrawForeground(canvas: Canvas?) {
        super.onDrawForeground(canvas)
        // Fill width is the progress share of the content width. Progress 30 of 100 on a 200 px
        // bar gives 0.3 × 200 = 60 px; converting maxProgress to float keeps the division from
        // truncating to 0.
        val progressWidth = progress / maxProgress.toFloat() * mWidth
        val outerRect = RectF(0f, 0f, progressWidth, mHeight.toFloat())
        val outerRadii =
            floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
        val innerRect = RectF(progressWidth / 2f, mHeight / 2f, progressWidth / 2f, mHeight / 2f)
        val innerRadii =
            floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        canvas?.drawDoubleRoundRect(outerRect, outerRadii, innerRect, innerRadii, progressPaint)
    }

    fun setProgressBackgroundColor(@ColorInt color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setProgressColor(@ColorInt color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setRadius(radius: Float) {
        this.radius = radius
        invalidate()
    }

    /**
     * Negative values are ignored. A smaller maximum also lowers progress, so the fill never
     * extends past the track.
     */
    fun setMaxProgress(@IntRange(from = 0) maxProgress: Int) {
        if (maxProgress < 0) return
        this.maxProgress = maxProgress
        if (progress > maxProgress) {
            this.progress = maxProgress
        }
        invalidate()
    }

    /**
     * Negative values are ignored and values above maxProgress are capped; for example, 120 with a
     * max of 100 stores 100.
     */
    fun setProgress(@IntRange(from = 0) progress: Int) {
        if (progress < 0) return
        if (progress > maxProgress) {
            this.progress = maxProgress
        } else {
            this.progress = progress
        }
        invalidate()
    }

    /**
     * When anim is true, the same clamping applies but the redraw is posted for the next animation
     * frame. When anim is false, the call falls through to the plain setter.
     */
    fun setProgress(@IntRange(from = 0) progress: Int, anim: Boolean) {
        if (anim) {
            if (progress < 0) return
            if (progress > maxProgress) {
                this.progress = maxProgress
            } else {
                this.progress = progress
            }
            postInvalidateOnAnimation()
        } else {
            setProgress(progress)
        }
    }
}
