/*
 * Keeps an offscreen bitmap as the cover, punches transparent strokes into it as the finger moves,
 * and draws that bitmap over the view on each frame. init(width, height) must run first to create
 * the bitmap and its canvas. Until then touches still reach the listener but erase nothing, and
 * the wiped share reads as zero. A touch sequence runs down, move, up: down starts a new path,
 * each move clears along it, and up or cancel samples the bitmap to decide whether to report
 * onReset. init() with no arguments repaints the whole cover to begin again.
 */
package com.nordeza.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Gray scratch cover over an area of the page: rubbing it wipes the cover away, and once most of
 * it is wiped the card reports onReset.
 */
open class ScratchCardView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * Callbacks for one touch sequence, in this order: onStart on down, onMove for each move,
     * onEnd on release or cancel, then onReset when over 70% of the cover is wiped.
     */
    interface OnDrawListener {
        fun onStart()
        fun onMove()
        fun onReset()
        fun onEnd()
    }

    private var cover: Bitmap? = null
    private var coverCanvas: Canvas? = null
    private val path = Path()
    private var listener: OnDrawListener? = null
    /**
     * A 40 px round stroke in CLEAR mode makes the pixels under it fully transparent, which is
     * what wipedPart counts.
     */
    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 40f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * Sizes the cover; it starts fully covered.
     */
    fun init(width: Int, height: Int) {
        // Zero or negative sizes return early and leave any earlier cover in place, since
        // Bitmap.createBitmap throws on them.
        if (width <= 0 || height <= 0) return
        cover = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        coverCanvas = Canvas(cover!!)
        init()
    }

    /**
     * Covers the whole card again.
     */
    fun init() {
        path.reset()
        // SRC writes opaque light gray into every pixel, so all earlier wiped strokes disappear.
        coverCanvas?.drawColor(Color.LTGRAY, PorterDuff.Mode.SRC)
        invalidate()
    }

    fun setOnDrawListener(listener: OnDrawListener) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each press starts a new path, and a press without a move wipes nothing.
                path.reset()
                path.moveTo(event.x, event.y)
                listener?.onStart()
            }
            MotionEvent.ACTION_MOVE -> {
                path.lineTo(event.x, event.y)
                // The whole path since the press is redrawn on each move. Clearing pixels that are
                // already clear changes nothing, so only the new segment has an effect.
                coverCanvas?.drawPath(path, erasePaint)
                invalidate()
                listener?.onMove()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                listener?.onEnd()
                // This runs on every release, so onReset fires again on each later release until
                // init() covers the card again.
                if (wipedPart() > 0.7f) {
                    listener?.onReset()
                }
            }
        }
        // Returning true claims the whole sequence, so move and up events keep arriving here.
        return true
    }

    /**
     * The part of the cover already wiped, sampled every 8 pixels.
     */
    private fun wipedPart(): Float {
        // Checks one pixel in each 8×8 block. A 100×60 cover gives 13 columns (0..96) × 8 rows
        // (0..56) = 104 samples, and 80 transparent samples make about 0.77. Anti-aliased stroke
        // edges are only partly transparent and count as covered.
        val bmp = cover ?: return 0f
        var total = 0
        var wiped = 0
        var y = 0
        while (y < bmp.height) {
            var x = 0
            while (x < bmp.width) {
                total++
                if (Color.alpha(bmp.getPixel(x, y)) == 0) wiped++
                x += 8
            }
            y += 8
        }
        return if (total == 0) 0f else wiped.toFloat() / total
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn at the view's top-left at its own size, not scaled to the view.
        cover?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }
}
