/*
 * Turns off a ViewPager2's overscroll effect through its inner RecyclerView.
 */
package com.nordeza.common.refreshlayout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

object ViewPager2Utils {
    /**
     * ViewPager2滑到尽头不显示边缘发光
     */
    fun neverOverScrollMode(viewPager2: ViewPager2) {
        // This assumes the first child is the RecyclerView, and nothing changes otherwise.
        val child = viewPager2.getChildAt(0)
        if (child is RecyclerView) child.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
