package com.nordeza.common.draw

import android.view.View
import com.nordeza.common.databinding.LayoutPenDrawBinding
import com.nordeza.common.draw.ui.PenDrawView

/**
 * While masks are shown the page is scrolled with the side thumb (touches on a mask scratch it),
 * and while scratching the zoom layout keeps its hands off the touch.
 */
internal class MaskDrawListener(private val binding: LayoutPenDrawBinding) :
    PenDrawView.OnMaskDrawListener {
    override fun onStart() {
        binding.zoomDraw.requestDisallowInterceptTouchEvent(true)
    }

    override fun onEnd() {
        binding.zoomDraw.requestDisallowInterceptTouchEvent(false)
    }

    override fun onScrollHide() {
        binding.imageScroll.visibility = View.GONE
    }

    override fun onScrollShow() {
        binding.imageScroll.visibility = View.VISIBLE
    }
}
