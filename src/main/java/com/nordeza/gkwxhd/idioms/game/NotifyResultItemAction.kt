/*
 * Reads holder.absoluteAdapterPosition when invoke runs, then re-binds that row in the result
 * adapter.
 */
package com.nordeza.gkwxhd.idioms.game

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/* 刷新结果列表中对应的item*/
internal class NotifyResultItemAction(
    private val activity: IdiomsGameActivity,
    private val holder: BaseViewHolder
) : Function0<Unit> {
    override fun invoke() {
        activity.resultAdapter.notifyItemChanged(holder.absoluteAdapterPosition)
    }
}
