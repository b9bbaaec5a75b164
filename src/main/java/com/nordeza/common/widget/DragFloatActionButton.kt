/*
 * Handles vertical drags only. Each move shifts y by the finger's raw travel since the last event,
 * clamps it within the parent's height and passes the new offset to the listener. While the view
 * has a View parent, every event is consumed, so the base image view never handles them.
 */
package com.nordeza.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * Scroll thumb dragged up and down along its parent; reports its position as the distance in
 * pixels from the top of its track.
 */
class DragFloatActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var listener: ((Int) -> Unit)? = null
    private var lastRawY = 0f

    fun setOnSlideListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a View parent there is no track, so the event gets the default handling.
        val parentView = parent as? View ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> lastRawY = event.rawY
            MotionEvent.ACTION_MOVE -> {
                // A 600 px parent and an 80 px thumb give a range of 0 to 520; a thumb taller than
                // its parent stays at 0.
                val maxY = (parentView.height - height).toFloat().coerceAtLeast(0f)
                // Raw screen coordinates are used because moving y shifts the view, which would
                // change event.y under the finger.
                y = (y + event.rawY - lastRawY).coerceIn(0f, maxY)
                lastRawY = event.rawY
                listener?.invoke(y.toInt())
            }
        }
        return true
    }
}
