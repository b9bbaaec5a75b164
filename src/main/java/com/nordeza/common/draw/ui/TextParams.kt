/*
 * Lazily creates one shared FrameLayout layout params that wraps its content and centers the
 * child.
 */
package com.nordeza.common.draw.ui

import android.view.Gravity
import android.widget.FrameLayout

private val textParams by lazy {
    FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        gravity = Gravity.CENTER
    }
}
