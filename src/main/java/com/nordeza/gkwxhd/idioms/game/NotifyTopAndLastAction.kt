/*
 * Re-binds two game cells, topIndexBean.index and then lastPos; if both are equal, the same cell
 * is notified twice.
 */
package com.nordeza.gkwxhd.idioms.game

/**
 * 刷新现对象，和上一个对象
 */
internal class NotifyTopAndLastAction(
    private val activity: IdiomsGameActivity,
    private val topIndexBean: IndexIdiomsBean,
    private val lastPos: Int
) : Function0<Unit> {
    override fun invoke() {
        activity.mGameAdapter.notifyItemChanged(topIndexBean.index)
        activity.mGameAdapter.notifyItemChanged(lastPos)
    }
}
