/*
 * Builds strokes as paths from point indices and scales each axis separately, so the whole box
 * fills the cell. setCanDraw freezes input, and view2Bitmap renders the cell on white.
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
 * One character cell of the pen dictation: pen points of the paper's input box are scaled into
 * the cell and drawn as strokes.
 */
class DrawTingxieFView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paths = mutableListOf<Path>()
    private var lastIndex = -1
    private var canDraw = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.BLACK
    }

    fun setCanDraw(canDraw: Boolean) {
        this.canDraw = canDraw
    }

    /**
     * index numbers the points of a stroke from 0, so 0 starts a new stroke.
     */
    fun drawPenBmpPoint(index: Int, x: Float, y: Float, boxWidth: Float, boxHeight: Float) {
        if (!canDraw || boxWidth <= 0f || boxHeight <= 0f) return
        // Each axis is scaled on its own, so a 300×300 box drawn into a 90×90 cell maps (150, 60)
        // to (45, 18).
        val px = x / boxWidth * width
        val py = y / boxHeight * height
        // A stroke also splits when the index drops, for example from 7 to 3.
        if (index == 0 || index < lastIndex || paths.isEmpty()) {
            paths.add(Path().apply { moveTo(px, py) })
        } else {
            paths.last().lineTo(px, py)
        }
        lastIndex = index
        invalidate()
    }

    /**
     * Keeps the ink. The next point still joins the last path unless its index is 0 or no path
     * exists.
     */
    fun clearPoints() {
        lastIndex = -1
    }

    fun clearAll() {
        paths.clear()
        lastIndex = -1
        invalidate()
    }

    fun view2Bitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        // draw renders the view's background and onDraw's paths over the white fill.
        draw(canvas)
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (path in paths) canvas.drawPath(path, paint)
    }
}
