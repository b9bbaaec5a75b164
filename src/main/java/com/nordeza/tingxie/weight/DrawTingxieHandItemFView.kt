/*
 * Stores strokes as paths whose points are scaled from fractions to the view's current size, and
 * can render them onto a white bitmap. drawBmpPoint either extends the last path or starts a new
 * one when the stroke index changes, and invalidates the view. onDraw replays the list, with each
 * stroke in its own color. clearAll empties the list.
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
 * Thumbnail of one character cell: mirrors the points of the hand-writing pad, which come as
 * fractions of the pad's size.
 */
class DrawTingxieHandItemFView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val strokes = mutableListOf<Pair<Path, Int>>()
    private var lastIndex = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    /**
     * index numbers the strokes; a new index starts a new stroke.
     */
    fun drawBmpPoint(x: Float, y: Float, color: Int, index: Int) {
        // Scaling happens when the point arrives, so a later resize does not move it, and a point
        // added while width and height are 0 lands at the origin; e.g. x 0.5 on a 200 px wide view
        // gives 100.
        val px = x * width
        val py = y * height
        // The empty check also starts a stroke for the first point after clearAll, even if that
        // point's index equals the reset value of -1.
        if (index != lastIndex || strokes.isEmpty()) {
            strokes.add(Pair(Path().apply { moveTo(px, py) }, color))
        } else {
            strokes.last().first.lineTo(px, py)
        }
        lastIndex = index
        invalidate()
    }

    fun clearAll() {
        strokes.clear()
        lastIndex = -1
        invalidate()
    }

    fun view2Bitmap(): Bitmap {
        // coerceAtLeast(1) stops createBitmap, which rejects a zero width or height, from failing
        // before layout.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        draw(canvas)
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for ((path, color) in strokes) {
            paint.color = color
            canvas.drawPath(path, paint)
        }
    }
}
