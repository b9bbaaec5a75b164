/*
 * A view group that is also a coroutine scope on the main dispatcher; cancelling the scope on
 * detach stops any coroutines launched from it once the view leaves the window.
 */
package com.nordeza.android.printer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class DragTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attributeSet, defStyleAttr), CoroutineScope by MainScope() {

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancel()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

    }


}
