/*
 * Draws a picture at the view's top left and records finger strokes as white paths over it. The
 * view sizes itself to the picture, so touch points fall on the picture's own pixels. Kept strokes
 * live in one list and undone ones in a second: undo and redo move the last stroke between them, a
 * new stroke empties the redo list, and clear empties both. buildBitmap paints the kept strokes
 * onto a copy of the picture.
 */
package com.nordeza.gkwxhd.paperanalysis.wrong_upload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** Shows a question picture; finger strokes paint it white (erase), with undo, redo and three pen sizes. */
class EraseImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private class Stroke(val path: Path, val width: Float)

    /**
     * Stroke widths in pixels, chosen by setPen; only indexes 0 to 2 exist.
     */
    private val widths = floatArrayOf(10f, 25f, 45f)
    private val strokes = mutableListOf<Stroke>()
    private val undone = mutableListOf<Stroke>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE; style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND; strokeJoin = Paint.Join.ROUND
    }
    private var bitmap: Bitmap? = null
    private var pen = 0

    fun setImageBitmap(bm: Bitmap) {
        bitmap = bm
        requestLayout()
        invalidate()
    }

    /**
     * Takes effect on the next stroke, since each stroke keeps the width it started with.
     */
    fun setPen(index: Int) {
        pen = index
    }

    fun undo() {
        if (strokes.isNotEmpty()) undone.add(strokes.removeAt(strokes.size - 1))
        invalidate()
    }

    fun redo() {
        if (undone.isNotEmpty()) strokes.add(undone.removeAt(undone.size - 1))
        invalidate()
    }

    fun clear() {
        strokes.clear()
        undone.clear()
        invalidate()
    }

    /** The picture with the strokes painted on it. */
    fun buildBitmap(): Bitmap {
        // A mutable copy leaves the shown picture untouched. Without a picture, a blank bitmap of
        // the view's size, at least 1 by 1, is used instead.
        val out = bitmap?.copy(Bitmap.Config.ARGB_8888, true)
            ?: Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888)
        drawStrokes(Canvas(out))
        return out
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val bm = bitmap
        // resolveSize gives the picture's size unless the parent's spec fixes or caps it. For
        // example, a picture 800 wide under a 600 cap measures 600 and is shown cropped.
        if (bm == null) super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        else setMeasuredDimension(resolveSize(bm.width, widthMeasureSpec), resolveSize(bm.height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        drawStrokes(canvas)
    }

    private fun drawStrokes(canvas: Canvas) {
        for (s in strokes) {
            // The paint is shared, so the width is set again for each stroke.
            paint.strokeWidth = s.width
            canvas.drawPath(s.path, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                strokes.add(Stroke(Path().apply { moveTo(event.x, event.y) }, widths[pen]))
                undone.clear()
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> strokes.lastOrNull()?.path?.lineTo(event.x, event.y)
        }
        invalidate()
        // Consuming the down event is what makes the following move and up events arrive here.
        return true
    }
}
