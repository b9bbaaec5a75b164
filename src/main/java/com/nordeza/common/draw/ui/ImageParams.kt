/*
 * Lazily creates one shared FrameLayout layout params of 12 by 12 dp, converted to pixels, aligned
 * to the end edge.
 */
package com.nordeza.common.draw.ui

import android.view.Gravity
import android.widget.FrameLayout
import com.blankj.utilcode.util.SizeUtils

private val imageParams by lazy {
    FrameLayout.LayoutParams(
        SizeUtils.dp2px(12f),
        SizeUtils.dp2px(12f)
    ).apply {
        gravity = Gravity.END
    }
}
