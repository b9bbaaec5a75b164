/*
 * Wraps another Drawable and draws it with a rounded-rectangle hole cut out. The hole's edges and
 * corner radii are fixed at construction and given in canvas coordinates, independent of bounds.
 * draw rebuilds the path each time, clips it out, and draws the wrapped drawable stretched to
 * these bounds. Alpha and colour filter are forwarded to the wrapped drawable.
 */
package com.nordeza.bijiben.weight

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Paints [drawable] over its whole bounds except the (rounded) rectangle left, top, right, bottom.
 */
class CoverDrawable(
    private val drawable: Drawable,
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
    private val radiusX: Int,
    private val radiusY: Int
) : Drawable() {
    /**
     * One Path is reused across draws and reset before each use.
     */
    private val hole = Path()

    override fun draw(canvas: Canvas) {
        hole.reset()
        hole.addRoundRect(
            RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat()),
            radiusX.toFloat(), radiusY.toFloat(), Path.Direction.CW
        )
        // save and restore limit the clip to this draw, so later drawing on the canvas is not cut.
        canvas.save()
        // Everything inside the hole is excluded, so whatever is below shows through;
        // Canvas.clipOutPath exists from API 26.
        canvas.clipOutPath(hole)
        // The inner drawable is resized on every draw, so it follows this drawable's bounds
        // without an onBoundsChange override.
        drawable.bounds = bounds
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    /**
     * Reported as translucent because the hole lets content below show.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
