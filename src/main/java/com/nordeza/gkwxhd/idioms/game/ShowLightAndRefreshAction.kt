/*
 * A callable that shows the highlight icon, if present, and redraws the currently selected grid
 * cell.
 */
package com.nordeza.gkwxhd.idioms.game

import android.view.View

/** 显示高亮图标并刷新当前选中格子。 */
internal class ShowLightAndRefreshAction(private val activity: IdiomsGameActivity) : () -> Unit {
    override fun invoke() {
        activity.ivLight?.visibility = View.VISIBLE
        activity.mGameAdapter.notifyItemChanged(activity.currentSelectPosition)
    }
}
