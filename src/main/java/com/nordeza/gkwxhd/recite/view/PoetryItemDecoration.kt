/*
 * Converts the dp gap to pixels once and gives it as the top offset to each item in the first row.
 */
package com.nordeza.gkwxhd.recite.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pichs.common.widget.utils.XDisplayHelper

/**
 * Leaves [topDp] above the poem list's first row, where the menu row sits.
 */
class PoetryItemDecoration(context: Context, topDp: Float) : RecyclerView.ItemDecoration() {
    private val top = XDisplayHelper.dp2px(context, topDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With 3 spans, positions 0, 1 and 2 get the gap. Any other layout manager counts as one
        // span, so only position 0 does.
        val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // NO_POSITION (-1), as seen on removed items, is outside the range, so those items get no
        // offset.
        if (parent.getChildAdapterPosition(view) in 0 until spans) outRect.top = top
    }
}
