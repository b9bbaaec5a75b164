/*
 * Draws pen strokes into a square bitmap owned by a StrokeDrawer and copies that bitmap onto the
 * canvas. A caller feeds points through drawPoint in millimetres. Each point is shifted by a unit
 * origin, converted to pixels, drawn into the drawer, and followed by a redraw request that leads
 * to onDraw.
 */
package com.nordeza.aishufa.draw

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.nordeza.aishufa.requestNet.Api
import com.nordeza.aishufa.utils.StrokeDrawer
import com.nordeza.common.utils.SizeUtil

class SFOneDrawView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {

    private var mStrokeDrawer: StrokeDrawer? = null

    private lateinit var mDrawRect: Rect
    private lateinit var mPaint: Paint

    private fun initView(context: Context) {

        mStrokeDrawer = StrokeDrawer()

        mPaint = Paint()
        mPaint.isDither = true;
        mPaint.isAntiAlias = true;
        mPaint.isFilterBitmap = true;
        mPaint.color = Color.WHITE


        // The drawer bitmap and mDrawRect both use Api.wordMM as their side, so onDraw copies the
        // whole bitmap 1:1 with no scaling.
        mStrokeDrawer?.createDrawer(Api.wordMM, Api.wordMM)
        mDrawRect = Rect(0, 0, Api.wordMM, Api.wordMM)


    }

    init {
        initView(context)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This replaces whatever super measured, so the layout's size requests are ignored and the
        // view is always Api.wordMM square.
        setMeasuredDimension(Api.wordMM, Api.wordMM)
    }

    public fun drawPoint(index: Int, force: Int, x: Float, y: Float, unitX0: Float, unitY0: Float) {
        // Coordinates are made relative to the unit origin before conversion. For example, x =
        // 12.5 and unitX0 = 10 give 2.5 mm, which is then turned into pixels at Api.densityDpi.
        var xPixel = SizeUtil.mmToPx(x - unitX0, Api.densityDpi);
        var yPixel = SizeUtil.mmToPx(y - unitY0, Api.densityDpi);
        mStrokeDrawer?.drawDot(index, force, xPixel, yPixel)
        // postInvalidate only schedules onDraw on the UI thread, so drawPoint may be called from a
        // non-UI thread.
        postInvalidate()
    }

    fun clearAll() {
        // Nothing is invalidated here, so the cleared bitmap only appears on the next redraw.
        mStrokeDrawer?.clearDrawer()
    }


    override fun onDraw(canvas: Canvas) {
        // The !! depends on init having run initView. A recycled bitmap is skipped because drawing
        // one throws.
        val bitmap = mStrokeDrawer!!.strokeBitmap
        if (bitmap != null && !bitmap.isRecycled) {
            canvas.drawBitmap(bitmap, mDrawRect, mDrawRect, mPaint)
        }
    }
}
