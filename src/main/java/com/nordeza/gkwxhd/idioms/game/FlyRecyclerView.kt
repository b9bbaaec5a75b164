/*
 * A RecyclerView whose touch dispatch can be handed over to an external listener.
 */
package com.nordeza.gkwxhd.idioms.game

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class FlyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var dispatchTouchListener: OnDispatchTouchListener? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // When a listener yields a result, that result replaces the default dispatch; only when no
        // listener is set, or it yields null, does RecyclerView handle the event itself.
        return dispatchTouchListener?.dispatchTouchEvent(ev) ?: super.dispatchTouchEvent(ev)
    }

    fun setDispatchTouchListener(listener: OnDispatchTouchListener?) {
        this.dispatchTouchListener = listener
    }

    fun removeDispatchTouchListener() {
        this.dispatchTouchListener = null
    }

}
