/*
 * Forwards page-change events from a ViewPager2 or a classic ViewPager to a MagicIndicator, so the
 * indicator follows scrolling, selection and scroll-state changes. Each bind overload registers
 * one anonymous listener that passes every callback's arguments through unchanged. Calling bind
 * twice on the same pager registers a second listener, and the indicator then receives each event
 * twice.
 */
package com.nordeza.gkwxhd.shudu.utils

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

object ViewPager2Helper {

    fun bind(magicIndicator: MagicIndicator, viewPager2: ViewPager2) {
        // Registering adds a callback without removing earlier ones. The callback holds the
        // indicator for as long as the pager keeps it registered.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            //可见页面位置
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            //选择页面位置
            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            //页面滚动状态改变
            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }

    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager) {
        // ViewPager's listener is an interface, so all three methods must be written out.
        // ViewPager2's callback is a class whose methods default to doing nothing.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }
}
