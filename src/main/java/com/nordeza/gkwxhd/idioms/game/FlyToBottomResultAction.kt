/*
 * A callable run when a character lands in its answer slot. It marks the slot selected, redraws
 * the result row and animates the highlight from the previous grid cell to startRect. It then
 * walks the characters related to the current cell and resets each one that belongs to only one
 * idiom.
 */
package com.nordeza.gkwxhd.idioms.game

import android.graphics.Rect
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.utils.LogUtil

/** 选中当前点位，刷新结果区，并重置没有其他成语的关联字。 */
internal class FlyToBottomResultAction(
    private val item: IdiomsBean,
    private val activity: IdiomsGameActivity,
    private val indexBean: IndexIdiomsBean,
    private val lastPos: Int,
    private val startRect: Rect,
    private val holder: BaseViewHolder
) : () -> Unit {
    override fun invoke() {
        item.isSelected = true
        activity.resultAdapter.notifyItemChanged(indexBean.index)
        val viewRectOnScreen: Rect = activity.getViewRectOnScreen(
            activity.binding.recyclerViewGame.getChildAt(lastPos)
        )
        // Both grid cells are redrawn in the callback handed to moveToCheckedItemLight, not
        // immediately.
        activity.moveToCheckedItemLight(viewRectOnScreen, startRect) {
            activity.mGameAdapter.notifyItemChanged(holder.absoluteAdapterPosition)
            activity.mGameAdapter.notifyItemChanged(lastPos)
        }
        val relationWords =
            IdiomsUtils.getRelationWords(activity.dataList[holder.absoluteAdapterPosition], activity.allIdioms)
        if (!relationWords.isNullOrEmpty()) {
            for (bean: IdiomsBean in relationWords) {
                val idiomsOfWord = IdiomsUtils.getAllIdiomsOfWord(bean, activity.allIdioms)
                // A related character used by more than one idiom keeps its state; only one with a
                // single idiom is reset to state 0 and marked incomplete.
                if (idiomsOfWord.size > 1) continue
                LogUtil.d("ggg 999999==> BBB-》 当前字没有其他成语")
                bean.isComplete = false
                bean.state = 0
                val index = IdiomsUtils.getIndex(activity.dataList, bean)
                activity.mGameAdapter.notifyItemChanged(index)
            }
        }
    }
}
