/*
 * Re-binds the holder's current row in the result list, then looks up the words related to
 * topIndexBean.bean within activity.allIdioms. For each word that belongs to only one idiom, it
 * sets isComplete to false and state to 0, the same rest values the adapter leaves after an
 * animation. That word's cell is located in dataList with IdiomsUtils.getIndex and re-bound.
 */
package com.nordeza.gkwxhd.idioms.game

import com.nordeza.common.utils.LogUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/*
** 刷新结果列表，然后依次验证每个关联字，若该字只属于1个成语，则重置为未完成状态并刷新，若属于多个成语，则不处理
 */
internal class ResetBrotherWordsAction(
    private val activity: IdiomsGameActivity,
    private val holder: BaseViewHolder,
    private val topIndexBean: IndexIdiomsBean
) : Function0<Unit> {
    override fun invoke() {
        activity.resultAdapter.notifyItemChanged(holder.absoluteAdapterPosition)
        // topIndexBean.bean must be non-null here, or the !! throws.
        val relationWords = IdiomsUtils.getRelationWords(topIndexBean.bean!!, activity.allIdioms)
        if (relationWords.isNotEmpty()) {
            for (item in relationWords) {
                if (IdiomsUtils.getAllIdiomsOfWord(item, activity.allIdioms).size > 1) continue
                else {
                    LogUtil.d("ggg 999999==> BBB-》 当前字没有其他成语")
                    item.isComplete = false
                    item.state = 0
                    val index = IdiomsUtils.getIndex(activity.dataList, item)
                    activity.mGameAdapter.notifyItemChanged(index)
                }
            }
        }
    }
}
