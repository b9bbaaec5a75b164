package com.nordeza.common.draw.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.view.View
import com.nordeza.common.utils.SizeUtil

/**
 * The stroke layer of PenDrawView: pen points are drawn as lines into a page-sized bitmap.
 * Until the page is sized (Init or setScreenHeight) a loading hint is shown.
 */
class DrawView(context: Context) : View(context) {

    private var bitmap: Bitmap? = null
    private var bitmapCanvas: Canvas? = null
    private var lastX = 0f
    private var lastY = 0f
    private var isLoading = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = 32f
    }

    /**
     * Sizes the stroke bitmap to the page; earlier strokes are dropped.
     */
    fun Init(width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmapCanvas = Canvas(bitmap!!)
        removeLoadingView()
    }

    fun setScreenHeight(height: Int) {
        Init(if (width > 0) width else SizeUtil.getScreenWidth(context), height)
    }

    fun removeLoadingView() {
        isLoading = false
        invalidate()
    }

    /**
     * Draws one point: index 0 starts a stroke, later points join the previous one.
     */
    fun drawBmpPoint(x: Float, y: Float, lineWidth: Int, color: String, index: Int) {
        val canvas = bitmapCanvas ?: return
        paint.color = try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Color.BLACK
        }
        paint.strokeWidth = lineWidth.toFloat()
        if (index == 0) {
            canvas.drawPoint(x, y, paint)
        } else {
            canvas.drawLine(lastX, lastY, x, y, paint)
        }
        lastX = x
        lastY = y
        invalidate()
    }

    fun clearAll() {
        bitmapCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        invalidate()
    }

    /**
     * A copy of the strokes drawn so far, or null before the page is sized.
     */
    fun view2Bitmap(): Bitmap? = bitmap?.copy(Bitmap.Config.ARGB_8888, false)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        if (isLoading) {
            canvas.drawText("加载中...", width / 2f - 48f, 120f, textPaint)
        }
    }
}
