/*
 * A callable run when a piece finishes flying back: it empties the slot's entered character,
 * clears its selection and redraws that grid cell.
 */
package com.nordeza.gkwxhd.idioms.game

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** 清除当前点位并取消选中态。 */
internal class FlyToBottomEndAction(
    private val item: IdiomsBean,
    private val activity: IdiomsGameActivity,
    private val holder: BaseViewHolder
) : () -> Unit {
    override fun invoke() {
        item.enterBean = null
        item.isSelected = false
        activity.mGameAdapter.notifyItemChanged(holder.absoluteAdapterPosition)
    }
}
