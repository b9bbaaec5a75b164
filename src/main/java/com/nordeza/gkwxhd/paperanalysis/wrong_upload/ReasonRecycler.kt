/*
 * A RecyclerView that, when a touch goes down inside its visible on-screen rectangle, asks its
 * parent not to intercept the gesture, so an enclosing scroller does not steal drags that begin in
 * this list.
 */
package com.nordeza.gkwxhd.paperanalysis.wrong_upload

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ReasonRecycler(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var x = 0
    private var y = 0
    private val rect: Rect = Rect()

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        x = ev?.rawX?.toInt() ?: 0
        y = ev?.rawY?.toInt() ?: 0
        getGlobalVisibleRect(rect)
        // Checked only on ACTION_DOWN; later events of the gesture just pass through to super.
        if(ev?.action == MotionEvent.ACTION_DOWN){
            if (rect.contains(x, y)) {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
