/*
 * Reserves room under every item and paints a colored strip into that room, across the list's
 * width minus its padding and the inset.
 */
package com.nordeza.common.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider of [dividerHeight] px in [color] under each item of a vertical list, inset [space] px
 * at both ends.
 */
class SpacesItemDecoration(private val space: Int, private val dividerHeight: Int, color: Int) :
    RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom offset is set, so the gap sits under each item, the last one included.
        outRect.bottom = dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // For example, a 1080 px wide list with no padding and space 20 gives a strip from x 20 to
        // x 1060.
        val left = parent.paddingLeft + space
        val right = parent.width - parent.paddingRight - space
        // Loops over the attached children only, so items off screen cost nothing. Each strip
        // starts below the child's bottom margin.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + dividerHeight).toFloat(), paint)
        }
    }
}
