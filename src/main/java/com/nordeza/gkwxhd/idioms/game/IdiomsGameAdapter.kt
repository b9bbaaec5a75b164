/*
 * Binds each IdiomsBean of the puzzle grid to a cell and handles taps on it. A cell is drawn in
 * one of three ways: fixed (isAlwaysStay), holding a placed word (isEnter with enterBean), or
 * empty. The pair isComplete and state acts as a one-shot signal: state 1 plays the success
 * animation and state 2 the wrong-fill animation. Binding resets both to false and 0, so a later
 * rebind does not replay them. Taps change the selection flags in activity.dataList and
 * activity.currentSelectPosition. The adapter then asks the activity for animations and passes
 * callback objects that refresh the adapters.
 */
package com.nordeza.gkwxhd.idioms.game

import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper
import com.pichs.common.widget.cardview.XCardTextView

class IdiomsGameAdapter(
    private val activity: IdiomsGameActivity,
    layoutResId: Int,
    data: ArrayList<IdiomsBean>?
) : BaseQuickAdapter<IdiomsBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: IdiomsBean) {
        val itemRoot = holder.getView<View>(R.id.item_root)
        val tvWord = holder.getView<XCardTextView>(R.id.tv_game_word)
        val tvLnglat = holder.getView<TextView>(R.id.tv_lnglat)
        val lottieAnim = holder.getView<LottieAnimationView>(R.id.lottie_anim_view)

        // 初始化，只播放1次，不重复
        lottieAnim.setAnimation("idioms/lottie/idioms_success_shining.json")
        lottieAnim.repeatCount = 0
        lottieAnim.repeatMode = LottieDrawable.RESTART

        LogUtil.d("${item.word}: alwaysStay-完成了，--------------->>>刷新了---。")

        // Shows the cell's grid coordinates; x 2 and y 3 gives "(2,3)".
        tvLnglat.text = "(" + item.x + "," + item.y + ")"

        // Fixed cells with a word use the normal word background. A fixed cell with an empty word
        // is a blank filler, and the touch handler also ignores it.
        if (item.isAlwaysStay) {
            if (item.word.isNotEmpty()) {
                tvWord.setTextColor(Color.parseColor("#ffffff"))
                tvWord.text = item.word
                tvWord.setBackgroundResource(R.drawable.bg_item_idioms_word_normal)
            } else {
                tvWord.text = ""
                tvWord.setBackgroundResource(R.drawable.bg_item_idioms_normal)
            }
            // A completed idiom that passes through a fixed cell animates that cell too; state 1
            // means success and state 2 means a wrong fill.
            if (item.isComplete && item.state == 1) {
                LogUtil.d("${item.word}: alwaysStay-完成了，成功了... 执行动画。")
                activity.startSuccessAnimForItem(lottieAnim, tvWord)
                item.isComplete = false
                item.state = 0
            } else if (item.isComplete && item.state == 2) {
                LogUtil.d("${item.word}: alwaysStay-完成了，填错了...执行动画。")
                // 播放填错了动画，但只播放一次
                activity.startFailAnimForItem(tvWord)
                item.isComplete = false
                item.state = 0
            } else if (item.showTipsAnim) {
                // showTipsAnim is cleared before the bounce, so one request gives exactly one
                // bounce, and only when no completion animation is pending.
                item.showTipsAnim = false
                IdiomsAnimatorUtils.bounceAnim(tvWord)
            }

        } else {
            // Both branches under isSelected render cells the same way, so a change to one must be
            // copied to the other to keep selected and unselected cells looking alike.
            if (item.isSelected) {
                if (item.isEnter) {
                    item.enterBean?.let {
                        tvWord.text = it.word
                        if (item.isComplete && item.state == 1) {
                            tvWord.setTextColor(Color.parseColor("#ffffff"))
                            tvWord.setBackgroundResource(R.drawable.bg_item_idioms_word_normal)
                            // A correct fill turns the cell fixed. Later taps then ignore it, and
                            // future binds take the isAlwaysStay branch.
                            item.isAlwaysStay = true
                            // 恢复状态值并执行动画
                            item.state = 0
                            item.isComplete = false
                            LogUtil.d("66666=>  ${item.word}: enter-完成了，成功了... 执行动画。")
                            activity.startSuccessAnimForItem(lottieAnim, tvWord)
                        } else if (item.isComplete && item.state == 2) {
                            // A wrong fill keeps its word and isEnter. The cell stays tappable,
                            // and a tap sends the word back to the result list.
                            tvWord.setTextColor(Color.parseColor("#FE683B"))
                            tvWord.setBackgroundResource(R.drawable.bg_item_idioms_wrong)
                            // 播放填错了动画，但只播放一次
                            item.state = 0
                            item.isComplete = false
                            LogUtil.d("66666=>  ${item.word}: enter-完成了，填错了... 执行动画。")
                            activity.startFailAnimForItem(tvWord)
                        } else if (!item.isComplete) {
                            tvWord.setTextColor(Color.parseColor("#FFFFFF"))
                            tvWord.setBackgroundResource(R.drawable.bg_item_idioms_empty)
                            LogUtil.d("66666=>  ${item.word}: enter-没完成，不执行动画。")
                        }
                    }
                } else {
                    tvWord.text = ""
                    tvWord.setBackgroundResource(R.drawable.bg_item_idioms_empty)
                }
            } else {
                if (item.isEnter) {
                    item.enterBean?.let {
                        tvWord.text = it.word
                        if (item.isComplete && item.state == 1) {
                            tvWord.setTextColor(Color.parseColor("#ffffff"))
                            tvWord.setBackgroundResource(R.drawable.bg_item_idioms_word_normal)
                            item.isAlwaysStay = true
                            // 恢复状态值并执行动画
                            item.state = 0
                            item.isComplete = false
                            LogUtil.d("66666=>  ${item.word}: enter-完成了，成功了... 执行动画。")
                            activity.startSuccessAnimForItem(lottieAnim, tvWord)
                        } else if (item.isComplete && item.state == 2) {
                            tvWord.setTextColor(Color.parseColor("#FE683B"))
                            tvWord.setBackgroundResource(R.drawable.bg_item_idioms_wrong)
                            // 播放填错了动画，但只播放一次
                            item.state = 0
                            item.isComplete = false
                            LogUtil.d("66666=>  ${item.word}: enter-完成了，填错了... 执行动画。")
                            activity.startFailAnimForItem(tvWord)
                        } else if (!item.isComplete) {
                            tvWord.setTextColor(Color.parseColor("#FFFFFF"))
                            tvWord.setBackgroundResource(R.drawable.bg_item_idioms_empty)
                            LogUtil.d("66666=>  ${item.word}: enter-没完成，不执行动画。")
                        }
                    }
                } else {
                    tvWord.text = ""
                    tvWord.setBackgroundResource(R.drawable.bg_item_idioms_empty)
                }
            }
        }
        // The listener is replaced on each bind and captures this item. It returns true for every
        // event, so the cell consumes all touches, but only ACTION_DOWN does any work.
        itemRoot.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Throttles rapid taps before any sound or state change.
                if (activity.isFastTouch()) return@setOnTouchListener true
                // 是永远不动且没有字的框框，直接过滤。
                if (item.isAlwaysStay && item.word.isEmpty()) {
                    return@setOnTouchListener true
                }

                // The click sound plays before the isOver and fixed-cell checks. A fixed cell that
                // holds a word still clicks but changes nothing.
                IdiomsMusicHelper.playClickEffect(activity.mActivity)
                if (activity.isOver) return@setOnTouchListener true
                // 如果不是永远不动的框框，那么则一定是要么已经填好了一个当前selected是true的框，要么是一个待填框，现在点击将使其变为选中状态
                if (item.isAlwaysStay) return@setOnTouchListener true
                LogUtil.d(
                    """
                               99999=>
                               item.word: ${item.word}
                               item.nextWord: ${item.word}
                               item.isEnter: ${item.isEnter}
                               index:${holder.absoluteAdapterPosition}
                               currentSelectPosition: ${activity.currentSelectPosition}
                            """
                )
                // oldSelectPosition is used as a direct index into dataList below, so it must be a
                // valid position. currentSelectPosition is overwritten before branching, so even
                // the early return for re-tapping the same cell leaves it at this position.
                val oldSelectPosition: Int = activity.currentSelectPosition
                activity.currentSelectPosition = holder.absoluteAdapterPosition


                // 现在需要解决的是，如果item.isenter，则取消这个数据，动画到目标，真实的选中当前item
                // 再加一个逻辑，如果只是点击了非enter的item，则不将数据回归，只动画到目标，真实的选中当前item
                // 而所有的动画，都要有动画成对象，需要得到rect
                if (!TextUtils.isEmpty(item.enterBean?.word) && item.isEnter) {
                    // 将老的置为未选中，
                    activity.dataList[oldSelectPosition].isSelected = false
                    // 将当前置为选中
                    item.isSelected = true
                    // The placed word is taken back from this cell, and the cell itself becomes
                    // the new selection.
                    item.isEnter = false
                    item.enterBean?.let {
                        it.isEnter = false // 这样刷新时，才能显示word
                        // Finds the word's slot in activity.testList. An index of -1 means no
                        // animation runs, although the flags above have already changed.
                        val indexAndBean = IdiomsUtils.getIndexAndBean(activity.testList, it)
                        if (indexAndBean.index != -1) {
                            // The start rect is this game cell and the end rect is the result-list
                            // child at the found index, both measured on screen.
                            val rectStart: Rect =
                                activity.getViewRectOnScreen(activity.binding.recyclerViewGame.getChildAt(holder.absoluteAdapterPosition))
                            val rectEnd: Rect =
                                activity.getViewRectOnScreen(activity.binding.recyclerViewResult.getChildAt(
                                    indexAndBean.index
                                ))
                            // Both callbacks get the item and holder; FlyToBottomResultAction also
                            // gets indexAndBean, oldSelectPosition and rectStart.
                            activity.showAnimationFlyToBottom(
                                holder.absoluteAdapterPosition,
                                rectStart,
                                rectEnd,
                                FlyToBottomEndAction(item, activity, holder),
                                FlyToBottomResultAction(
                                    item,
                                    activity,
                                    indexAndBean,
                                    oldSelectPosition,
                                    rectStart,
                                    holder
                                )
                            )
                        }
                    }
                } else {
                    // 如果是点击了当前已经选中的，直接返回
                    if (oldSelectPosition == holder.absoluteAdapterPosition) return@setOnTouchListener true
                    // This is a plain selection move: the flags swap in dataList, and the
                    // highlight slides from the old cell's rect to this one. ItemMoveDoneAction
                    // receives both positions.
                    activity.dataList[oldSelectPosition].isSelected = false
                    activity.dataList[holder.absoluteAdapterPosition].isSelected = true
                    val rectStart: Rect =
                        activity.getViewRectOnScreen(activity.binding.recyclerViewGame.getChildAt(oldSelectPosition))
                    val rectEnd: Rect =
                        activity.getViewRectOnScreen(
                            activity.binding.recyclerViewGame
                                .getChildAt(holder.absoluteAdapterPosition)
                        )
                    activity.moveToCheckedItemLight(
                        rectStart, rectEnd,
                        ItemMoveDoneAction(activity, oldSelectPosition, holder)
                    )
                }
            }
            return@setOnTouchListener true
        }
    }
}
