/*
 * Helpers that adjust a RecyclerView: one turns off change animations, the other removes every
 * item decoration. Both do nothing for a null view.
 */
package com.nordeza.common.refreshlayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewUtils {
    fun removeDefaultItemAnimator(recyclerView: RecyclerView?) {
        // Only a DefaultItemAnimator is changed, and any other animator, or none, is left as it
        // is.
        if (recyclerView != null && recyclerView.itemAnimator is DefaultItemAnimator) {
            (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
    }

    fun removeItemDecoration(recyclerView: RecyclerView?) {
        if (recyclerView != null && recyclerView.itemDecorationCount > 0) {
            // Remove from the end so the remaining indices stay valid
            for (i in recyclerView.itemDecorationCount - 1 downTo 0) {
                recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(i))
            }
        }
    }
}
