/*
 * Touch drawing pad. Each touch-down opens a path and counts a stroke, moves extend the path, and
 * lift or cancel end it. Every down, move and lift point is stored in oldPoints and broadcast. The
 * listener hears start at touch-down and end at lift or cancel. clearAll wipes ink and points but
 * keeps the stroke count.
 */
package com.nordeza.tingxie.weight

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.nordeza.tingxie.bean.TxEvents
import org.greenrobot.eventbus.EventBus

/**
 * The on-screen writing pad. Each point is also posted as TxEvents.DrawBean (as a fraction of
 * the pad) so the current cell can mirror it.
 */
class DrawTingxieHandFView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paths = mutableListOf<Path>()
    private val oldPoints = mutableListOf<PointF>()
    /**
     * Starts at 0 and is raised before each stroke, so the first stroke's points carry 1. clearAll
     * does not reset it.
     */
    private var strokeIndex = 0
    private var canDraw = true
    private var listener: OnDrawLineListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 12f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.BLACK
    }

    interface OnDrawLineListener {
        fun onDrawStart()
        fun onDrawEnd()
    }

    fun setOnDrawLineListener(listener: OnDrawLineListener?) {
        this.listener = listener
    }

    fun setCanDraw(canDraw: Boolean) {
        this.canDraw = canDraw
    }

    /**
     * A non-empty list means something was written since the last clearAll. The touch-pad
     * dictation page checks this before uploading.
     */
    fun getOldPoints(): List<PointF> = oldPoints

    fun clearAll() {
        paths.clear()
        oldPoints.clear()
        invalidate()
    }

    fun view2Bitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        draw(canvas)
        return bitmap
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false declines the gesture, so Android sends no further events of that gesture
        // to this view.
        if (!canDraw) return false
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                strokeIndex++
                paths.add(Path().apply { moveTo(x, y) })
                listener?.onDrawStart()
            }
            MotionEvent.ACTION_MOVE -> paths.lastOrNull()?.lineTo(x, y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                paths.lastOrNull()?.lineTo(x, y)
                addPoint(x, y)
                invalidate()
                listener?.onDrawEnd()
                return true
            }
            else -> return true
        }
        // Only down and move reach this point. Lift and cancel have already returned, and other
        // actions such as a second finger return without drawing.
        addPoint(x, y)
        invalidate()
        return true
    }

    private fun addPoint(x: Float, y: Float) {
        oldPoints.add(PointF(x, y))
        // Before layout the width is 0 and the fraction would be infinite or NaN, so the point is
        // stored but not posted. For example, (100, 300) on a 400×400 pad posts 0.25 and 0.75.
        if (width > 0 && height > 0) {
            EventBus.getDefault().post(TxEvents.DrawBean(x / width, y / height, paint.color, strokeIndex))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (path in paths) canvas.drawPath(path, paint)
    }
}
