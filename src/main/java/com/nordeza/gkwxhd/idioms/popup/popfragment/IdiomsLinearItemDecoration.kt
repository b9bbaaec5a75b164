/*
 * Adds a top gap above the first RecyclerView item and a bottom gap below the item at maxSize-1,
 * leaving every other item flush.
 */
package com.nordeza.gkwxhd.idioms.popup.popfragment

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class IdiomsLinearItemDecoration(var topPx: Int, var bottomPx: Int, var maxSize:Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        when (adapterPosition) {
            0 -> {
                outRect.set(0,topPx, 0, 0)
            }
            // Checked after 0, so with maxSize 1 the single item gets only topPx; the bottom gap
            // lands on the last item only if maxSize equals the item count.
            maxSize-1 -> {
                outRect.set(0, 0, 0, bottomPx)
            }
            else -> {
                outRect.set(0, 0, 0, 0)
            }
        }
    }
}
