/*
 * If bean is null the three resets are skipped, but the cell at topIndexBean.index is still
 * re-bound.
 */
package com.nordeza.gkwxhd.idioms.game

/**
 * 消除填入的数据，取消选中并刷新
 */
internal class ClearEnterAction(
    private val topIndexBean: IndexIdiomsBean,
    private val activity: IdiomsGameActivity
) : Function0<Unit> {
    override fun invoke() {
        topIndexBean.bean?.enterBean = null
        topIndexBean.bean?.isEnter = false
        topIndexBean.bean?.isSelected = false
        activity.mGameAdapter.notifyItemChanged(topIndexBean.index)
    }
}
