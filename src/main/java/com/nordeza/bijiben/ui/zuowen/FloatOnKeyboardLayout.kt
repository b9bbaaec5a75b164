/*
 * A vertical LinearLayout that, while attached, runs a listener on each global layout pass and
 * sets the translationY of its float_view child. Each pass takes the keyboard height as the gap
 * between the root view's height and the bottom of the visible window frame. It then either lifts
 * the child or resets it to 0. The listener is added in onAttachedToWindow and removed in
 * onDetachedFromWindow, so it does not run after detaching.
 */
package com.nordeza.bijiben.ui.zuowen

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.nordeza.bijiben.R

/**
 * Root of the composition editor: while the soft keyboard is up, the child float_view is lifted
 * so it stays just above the keyboard.
 */
class FloatOnKeyboardLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Reused on every pass instead of allocating a Rect each time.
     */
    private val visible = Rect()

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Without a float_view child, the pass does nothing.
        val floatView = findViewById<View>(R.id.float_view) ?: return@OnGlobalLayoutListener
        getWindowVisibleDisplayFrame(visible)
        val keyboardHeight = rootView.height - visible.bottom
        // A gap counts as a keyboard only above a fifth of the root height; on a 2000 px root, a
        // gap of 400 px or less resets the child to 0.
        floatView.translationY = if (keyboardHeight > rootView.height / 5) {
            val location = IntArray(2)
            floatView.getLocationOnScreen(location)
            // Subtracting the current translationY gives the unshifted bottom, so repeated passes
            // don't stack lifts. With the bottom at 1800 and the frame ending at 1200,
            // translationY becomes -600; a bottom already above 1200 gives 0.
            val floatBottom = location[1] - floatView.translationY + floatView.height
            (visible.bottom - floatBottom).coerceAtMost(0f)
        } else 0f
    }

    init {
        orientation = VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDetachedFromWindow()
    }
}
