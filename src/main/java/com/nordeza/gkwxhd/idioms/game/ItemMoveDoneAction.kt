/*
 * A callable that redraws the previously active grid cell and the holder's current cell once a
 * move finishes.
 */
package com.nordeza.gkwxhd.idioms.game

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** 刷新上一个点位与当前点位。 */
internal class ItemMoveDoneAction(
    private val activity: IdiomsGameActivity,
    private val lastPos: Int,
    private val holder: BaseViewHolder
) : () -> Unit {
    override fun invoke() {
        activity.mGameAdapter.notifyItemChanged(lastPos)
        // The position is read at invoke time, so the holder's position at that moment is used.
        activity.mGameAdapter.notifyItemChanged(holder.absoluteAdapterPosition)
    }
}
