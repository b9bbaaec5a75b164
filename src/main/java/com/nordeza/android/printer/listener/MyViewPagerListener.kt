/*
 * Adapts a ViewPager page-change listener to a single callback that receives the current position
 * on every scroll update; selection and scroll-state changes are ignored.
 */
package com.nordeza.android.printer.listener

import androidx.viewpager.widget.ViewPager

class MyViewPagerListener(
    private val onPageScrolled: (Int) -> Unit,
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onPageScrolled.invoke(position)
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
