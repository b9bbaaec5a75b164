/*
 * Keeps each pen stroke of one English word as a path and tracks the rightmost x reached.
 * view2Bitmap renders the paths onto a white bitmap cropped to that reach.
 */
package com.nordeza.tingxie.weight

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * The English word written with the pen: points of the input box are scaled to the view's height
 * (keeping the box's aspect), so a long word runs to the right; maxX is how far it reaches.
 */
class DrawEngTingxieFView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paths = mutableListOf<Path>()
    private var lastIndex = -1
    private var maxX = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 5f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.BLACK
    }

    fun drawPenBmpPoint(index: Int, x: Float, y: Float, boxWidth: Float, boxHeight: Float) {
        // A zero or negative box height would give an infinite or NaN scale, so such points are
        // ignored. With view height 120 and box height 60 the scale is 2, so (30,30) lands at
        // (60,60).
        if (boxHeight <= 0f) return
        val scale = height / boxHeight
        val px = x * scale
        val py = y * scale
        // index is a stroke number: any change starts a new path, so each stroke needs its own
        // index.
        if (index != lastIndex || paths.isEmpty()) {
            paths.add(Path().apply { moveTo(px, py) })
        } else {
            paths.last().lineTo(px, py)
        }
        lastIndex = index
        if (px > maxX) maxX = px
        invalidate()
    }

    fun getMaxX(): Float = maxX

    fun clearAll() {
        paths.clear()
        lastIndex = -1
        maxX = 0f
        invalidate()
    }

    fun view2Bitmap(): Bitmap {
        // Crops the width to maxX plus one stroke width, capped at the view width. maxX 230.4 with
        // stroke 5 gives 235 in a 600-wide view; with nothing drawn, the full width is used.
        val w = if (maxX > 0f) (maxX + paint.strokeWidth).toInt().coerceAtMost(width.coerceAtLeast(1)) else width
        val bitmap = Bitmap.createBitmap(w.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (path in paths) canvas.drawPath(path, paint)
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (path in paths) canvas.drawPath(path, paint)
    }
}
