/*
 * Two separate inputs drive this view. setData supplies strokes that onDraw paints, scaled by the
 * view's width. init switches on box mode, after which onTouchEvent resizes the view by rewriting
 * its MarginLayoutParams through move. initZuowenben supplies the row grid that snap uses; without
 * it, edges follow the finger pixel by pixel. A drag's state lives in dragEdge, set on ACTION_DOWN
 * and cleared on UP or CANCEL.
 */
package com.nordeza.bijiben.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.nordeza.common.draw.bean.PageInfo
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * A view that only shows, never writes. Over a page it draws the page's saved strokes; as the
 * composition box it can be dragged by its top or bottom edge, the edges snapping to the writing
 * rows, and it reports its new edges (in parent pixels) to the listener.
 */
class DrawOnlyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var pageBean: PageInfo.MyGetPagePointInfoBean? = null
    /**
     * Off until init is called and never turned off again; it controls both the frame and edge
     * dragging.
     */
    private var boxMode = false
    private var maxWidth = 0f
    private var maxHeight = 0f
    private var inputY1 = 0f
    private var inputY2 = 0f
    /**
     * These four stay 0 until initZuowenben, and while they are 0 snap only rounds.
     */
    private var rowHeight = 0f
    private var pageHeight = 0f
    private var rowStart = 0f
    private var rowEnd = 0f
    private var dragEdge = 0 // 1 top, 2 bottom
    private var listener: ((Int, Int, Int, Int) -> Unit)? = null

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.parseColor("#2D8CF0")
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = 3f
    }

    /**
     * A null bean clears the strokes on the next draw.
     */
    fun setData(bean: PageInfo.MyGetPagePointInfoBean?) {
        pageBean = bean
        invalidate()
    }

    /**
     * Turns on box mode and redraws; height becomes the lower limit for dragging the bottom edge.
     */
    fun init(width: Float, height: Float, y1: Float, y2: Float) {
        maxWidth = width
        maxHeight = height
        inputY1 = y1
        inputY2 = y2
        boxMode = true
        invalidate()
    }

    /**
     * Row grid for snap in parent pixels: pages of pageHeight whose rows of rowHeight run from
     * startY to endY. No redraw is needed because it only affects drags.
     */
    fun initZuowenben(rowHeight: Float, pageHeight: Float, startY: Float, endY: Float) {
        this.rowHeight = rowHeight
        this.pageHeight = pageHeight
        this.rowStart = startY
        this.rowEnd = endY
    }

    fun setOnSingleViewClickListener(listener: (left: Int, top: Int, right: Int, bottom: Int) -> Unit) {
        this.listener = listener
    }

    /**
     * Position goes through the margins and size through width and height; assigning layoutParams
     * asks for a new layout.
     */
    fun move(left: Int, top: Int, right: Int, bottom: Int) {
        val lp = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        lp.leftMargin = left
        lp.topMargin = top
        lp.width = right - left
        lp.height = bottom - top
        layoutParams = lp
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawStrokes(canvas)
        if (boxMode) {
            // Inset by 2 px, half the 4 px stroke, so the whole frame stays inside the view.
            canvas.drawRect(2f, 2f, width - 2f, height - 2f, framePaint)
        }
    }

    /**
     * The page's saved strokes ("x,y" points in page millimetres, each stroke ending in its
     * width/colour settings), scaled to this view's width.
     */
    private fun drawStrokes(canvas: Canvas) {
        val bean = pageBean ?: return
        val mmWidth = bean.page?.mm_width ?: return
        // A zero or negative page width would give a useless scale, so nothing is drawn.
        if (mmWidth <= 0) return
        // One factor scales both axes and keeps the page's shape: a 210 mm page in a 1050 px view
        // gives k = 5, so "10,20" lands at (50, 100).
        val k = width / mmWidth.toFloat()
        for (hwr in bean.hwr ?: return) {
            for (stroke in hwr.contents ?: continue) {
                // A fresh Path per stroke, so separate strokes are never joined by a line.
                val path = Path()
                var first = true
                var color = "#000000"
                for (o in stroke) {
                    // Map entries only supply the colour, and a map anywhere in the stroke sets it
                    // because the paint colour is applied after the loop.
                    if (o is Map<*, *>) {
                        (o["color"] as? String)?.let { color = it }
                        continue
                    }
                    // Other entries are read as "x,y" text; an entry with a missing or non-numeric
                    // part, such as "3.5" alone, is skipped without breaking the path.
                    val xy = o.toString().split(",")
                    val x = xy[0].toFloatOrNull() ?: continue
                    val y = xy.getOrNull(1)?.toFloatOrNull() ?: continue
                    // The first valid point starts the path and later points join it with straight
                    // lines; a single point draws nothing visible.
                    if (first) path.moveTo(x * k, y * k) else path.lineTo(x * k, y * k)
                    first = false
                }
                // A colour that Color.parseColor rejects falls back to black instead of throwing.
                strokePaint.color = runCatching { Color.parseColor(color) }.getOrDefault(Color.BLACK)
                canvas.drawPath(path, strokePaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!boxMode) return super.onTouchEvent(event)
        // Dragging works through margins, so without MarginLayoutParams the view takes no touches
        // in box mode.
        val lp = layoutParams as? ViewGroup.MarginLayoutParams ?: return false
        val edgeSize = 60f
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A touch within 60 px of the top picks the top edge, and within 60 px of the
                // bottom picks the bottom edge; on a view shorter than 120 px, the top wins where
                // the bands overlap.
                dragEdge = when {
                    event.y < edgeSize -> 1
                    event.y > height - edgeSize -> 2
                    else -> 0
                }
                // Returning false for a middle touch lets the gesture go to views below, so only
                // edge touches receive the MOVE events that follow.
                return dragEdge != 0
            }
            MotionEvent.ACTION_MOVE -> {
                // event.y is relative to this view, so adding topMargin gives the finger's y in
                // parent pixels, the space snap works in.
                val parentY = lp.topMargin + event.y
                var top = lp.topMargin
                var bottom = lp.topMargin + lp.height
                if (dragEdge == 1) {
                    // The top snaps to a row line and stays between 0 and one row above the bottom
                    // (at least 1 px); with the bottom at 900 and rowHeight 60, the top stays at
                    // or below 840.
                    top = snap(parentY).coerceIn(0, bottom - rowHeight.toInt().coerceAtLeast(1))
                } else if (dragEdge == 2) {
                    // A height given to init caps the bottom; with none given, the bottom has no
                    // upper limit.
                    val limit = if (maxHeight > 0) maxHeight.toInt() else Int.MAX_VALUE
                    // Keeps the bottom at least one row below the top.
                    bottom = snap(parentY).coerceIn(top + rowHeight.toInt().coerceAtLeast(1), limit)
                }
                move(lp.leftMargin, top, lp.leftMargin + lp.width, bottom)
                // The view resizes live, and the listener gets the new edges on every move, not
                // only on release.
                listener?.invoke(lp.leftMargin, top, lp.leftMargin + lp.width, bottom)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clears the edge so a later MOVE without a new DOWN changes nothing.
                dragEdge = 0
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Moves y onto the nearest row line of the page it falls on.
     */
    private fun snap(y: Float): Int {
        // Without a row or page size, y is only rounded.
        if (rowHeight <= 0f || pageHeight <= 0f) return y.roundToInt()
        // With pageHeight 1000, rowStart 100, rowEnd 900 and rowHeight 50, y = 2230 gives page 2,
        // inPage 230, and rows = round(2.6) = 3.
        val page = floor(y / pageHeight)
        val inPage = (y - page * pageHeight).coerceIn(rowStart, rowEnd)
        val rows = ((inPage - rowStart) / rowHeight).roundToInt()
        // That example returns 2000 + 100 + 150 = 2250; y = 1950 clamps inPage from 950 to 900,
        // giving 1000 + 100 + 800 = 1900.
        return (page * pageHeight + rowStart + rows * rowHeight).roundToInt()
    }
}
