/*
 * Draws a dashed closed outline for each stored question, joining its four position points in
 * order and coloring it by the question's mode. Callers add or replace entries by index through
 * setQuestionInfo or empty them with clear; both trigger a redraw, and onDraw walks the
 * SparseArray in ascending key order.
 */
package com.nordeza.gkwxhd.paperanalysis.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.view.View

import androidx.core.content.ContextCompat

import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.model.QuestionsInfo
import com.cytaren.base.utils.DeviceUtils

class FrameView @kotlin.jvm.JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : View(context, attrs, 0) {
    private lateinit var paint: Paint
    /**
     * initPaint calls toInt() on this, so 2.5 becomes 2 before the dp-to-pixel conversion.
     */
    private val frameWidth = 2.5f
    /**
     * Putting an existing index replaces its entry. getData returns this same array, so changes
     * made through it show only after something else invalidates the view.
     */
    private val datas = SparseArray<QuestionsInfo>()
    private var frameColor = 0

    init {
        initPaint()
    }

    private fun initPaint() {
        paint = Paint().apply {
            color = frameColor
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            // Dash and gap are each 3 pixels, since DashPathEffect intervals are not scaled by
            // density.
            pathEffect = DashPathEffect(floatArrayOf(3f, 3f), 0f)
            strokeWidth = DeviceUtils.dpToPx(context, frameWidth.toInt()).toFloat()
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        datas.apply {
            for (i in 0 until this.size()) {
                val key = this.keyAt(i)
                val value = this.valueAt(i)
                // Each item's color comes from its mode and replaces whatever color paint held
                // before.
                paint.color = getColor(value.mode)
                val position = value.position ?: continue
                // The four lines trace points 0 to 1 to 2 to 3 and back to 0; a missing point
                // becomes (0, 0). Example: with only two points, the outline runs 0 to 1, then 1
                // to the origin, then from the origin back to 0.
                canvas?.drawLine(
                        position.getOrNull(0)?.x ?: 0f, position.getOrNull(0)?.y ?: 0f,
                        position.getOrNull(1)?.x ?: 0f, position.getOrNull(1)?.y ?: 0f, paint
                )
                canvas?.drawLine(
                        position.getOrNull(1)?.x ?: 0f, position.getOrNull(1)?.y ?: 0f,
                        position.getOrNull(2)?.x ?: 0f, position.getOrNull(2)?.y ?: 0f, paint
                )
                canvas?.drawLine(
                        position.getOrNull(2)?.x ?: 0f, position.getOrNull(2)?.y ?: 0f,
                        position.getOrNull(3)?.x ?: 0f, position.getOrNull(3)?.y ?: 0f, paint
                )
                canvas?.drawLine(
                        position.getOrNull(3)?.x ?: 0f, position.getOrNull(3)?.y ?: 0f,
                        position.getOrNull(0)?.x ?: 0f, position.getOrNull(0)?.y ?: 0f, paint
                )
            }
        }
        Log.d(TAG, "onDraw:  ${width}  $height")
    }

    fun setQuestionInfo(index: Int, info: QuestionsInfo) {
        datas.put(index, info)
        invalidate()
    }

    fun clear() {
        datas.clear()
        invalidate()
    }

    fun getData(): SparseArray<QuestionsInfo> {
        return datas
    }

    fun setColor(frameColor: Int) {
        this.frameColor = frameColor
        paint.color = this.frameColor
        invalidate()
    }

    /**
     * Mode 2 and mode 1 each map to their own color resource; every other value, including 0, uses
     * the third.
     */
    private fun getColor(color: Int): Int {
        return ContextCompat.getColor(context, when (color) {
            2 -> {
                R.color.color_FF914F
            }
            1 -> {
                R.color.color_52C839
            }
            else -> R.color.color_5F4FFF
        })
    }


}
