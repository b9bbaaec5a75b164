/*
 * Binds the candidate characters in the lower result grid and handles touches that move them into
 * or out of the game grid. Each bind styles the cell from the bean's isEnter, isComplete and state
 * flags. Touching a candidate that has not been entered places it in the activity's selected game
 * cell, checks every idiom that passes through that cell, collects the dataList and testList rows
 * to refresh, moves the selection on, and starts the fly-to-top animation. Touching a placed
 * candidate that is not correct takes it back out with the fly-to-bottom animation. The adapter
 * reads and changes the activity's dataList, testList, currentSelectPosition and isGuideShowed
 * directly.
 */
package com.nordeza.gkwxhd.idioms.game

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper
import com.cytaren.base.cache.CacheHelper

class IdiomsResultAdapter(
    private val activity: IdiomsGameActivity,
    layoutResId: Int,
    list: ArrayList<IdiomsBean>?
) :
    BaseQuickAdapter<IdiomsBean, BaseViewHolder>(layoutResId, list) {

    /**
     * Each bind attaches a fresh touch listener that captures this row's item and holder, so the
     * listener always acts on the bean that was last bound to the row.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: IdiomsBean) {

        val rootView = holder.getView<View>(R.id.item_root)
        val tvWordGame = holder.getView<TextView>(R.id.tv_game_word)
        val tvLnglat = holder.getView<TextView>(R.id.tv_lnglat)
        tvWordGame.setTextColor(Color.parseColor("#FFFFFF"))
        tvLnglat.text = "(${item.x},${item.y})"
        // isEnter means the candidate sits in the game grid. In that case state 1 with isComplete
        // hides the text, while state 2 and pending placements keep the character visible on the
        // normal background.
        if (item.isEnter) {
            tvWordGame.setBackgroundResource(R.drawable.bg_item_idioms_normal)
            if (item.isComplete && item.state == 1) {
                tvWordGame.text = ""
                tvWordGame.setTextColor(Color.TRANSPARENT)
            } else if (item.isComplete && item.state == 2) {
                tvWordGame.text = item.word
                tvWordGame.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                tvWordGame.text = item.word
                tvWordGame.setTextColor(Color.parseColor("#FFFFFF"))
            }
        } else {
            // A candidate that has not been entered shows its character on the result background.
            tvWordGame.text = item.word
            tvWordGame.setTextColor(Color.parseColor("#FFFFFF"))
            tvWordGame.setBackgroundResource(R.drawable.bg_item_idioms_result)
        }

        // Only ACTION_DOWN does any work, but every event returns true, so moves and ups are
        // consumed as well.
        rootView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A fast repeat touch is swallowed before any sound plays or any state
                    // changes.
                    if (activity.isFastTouch()) return@setOnTouchListener true
                    // The first touch saves the guide flag in the cache, updates the activity, and
                    // hides both guide layers.
                    if (!activity.isGuideShowed) {
                        CacheHelper.get()
                            .setBool("_idioms_game_guide_showed", true)
                        activity.isGuideShowed = true
                        activity.binding.flGuide.removeAllViews()
                        activity.binding.flGuide.visibility = View.GONE
                        activity.binding.flGuideTop.visibility = View.GONE
                    }
                    IdiomsMusicHelper.playClickEffect(activity.mActivity)
                    // When the game is over the click sound still plays, but nothing else changes.
                    if (activity.isOver) {
                        return@setOnTouchListener true
                    }
                    // A candidate placed correctly cannot be taken out. Instead, its game cell's
                    // bean is flagged to play the tips animation and that game row is refreshed.
                    if (item.isEnter && item.isComplete && item.state == 1) {
                        val indexAndBean =
                            IdiomsUtils.getIndexAndBeanForEnterBean(activity.dataList, item)
                        indexAndBean.bean?.showTipsAnim = true
                        activity.mGameAdapter.notifyItemChanged(indexAndBean.index)
                        return@setOnTouchListener true
                    }
                    // This takes back a candidate that is placed but wrong or still pending.
                    // isEnter is cleared first, and the game cell holding the candidate becomes
                    // the selected cell.
                    if (item.isEnter && item.state != 1) {
                        // 当前已输入 && 未答对
                        item.isEnter = false
                        val indexAndBean =
                            IdiomsUtils.getIndexAndBeanForEnterBean(activity.dataList, item)
                        val index = indexAndBean.index
                        val fromIndex = activity.currentSelectPosition
                        // -1 means no game cell holds this candidate. The touch ends here, and
                        // isEnter stays cleared.
                        if (index == -1) return@setOnTouchListener true
                        activity.currentSelectPosition = index
                        // fromIndex was read before currentSelectPosition was overwritten, so the
                        // old cell can still be deselected and the highlight can move from its
                        // view.
                        activity.dataList[fromIndex].isSelected = false
                        activity.dataList[index].isSelected = true

                        // Child views are fetched with getChildAt using the data index, so this
                        // depends on the game rows being laid out in dataList order.
                        activity.moveToCheckedItemLight(
                            activity.getViewRectOnScreen(
                                activity.binding.recyclerViewGame.getChildAt(fromIndex)
                            ),
                            activity.getViewRectOnScreen(
                                activity.binding.recyclerViewGame.getChildAt(index)
                            ),
                            moveToCheckedItemCallback(activity, indexAndBean, fromIndex)
                        )
                        item.isSelected = true

                        val itemViewRectOnScreen = activity.getViewRectOnScreen(
                            activity.binding.recyclerViewGame.getChildAt(index)
                        )
                        val resultViewRectOnScreen = activity.getViewRectOnScreen(
                            activity.binding.recyclerViewResult.getChildAt(holder.absoluteAdapterPosition)
                        )

                        // The character flies from the game cell down to this result cell. What
                        // happens at the start and end is left to the callbacks built from
                        // indexAndBean and this holder.
                        activity.showAnimationFlyToBottom(
                            index, itemViewRectOnScreen, resultViewRectOnScreen,
                            flyToBottomStartCallback(indexAndBean, activity),
                            flyToBottomEndCallback(
                                activity,
                                holder,
                                indexAndBean
                            )
                        )

                        return@setOnTouchListener true
                    }
                    // The only entered case left here is state 1 without isComplete, and it is
                    // ignored.
                    if (item.isEnter) {
                        // 当前已经输入
                        return@setOnTouchListener true
                    }
                    // From here on, the candidate is placed into the currently selected game cell
                    // i.
                    item.isEnter = true
                    val i = activity.currentSelectPosition
                    // 如果已经有了答案, 则删除已有答案
                    if (activity.dataList[i].isEnter && activity.dataList[i].enterBean != null) {
                        // The candidate that is pushed out is reset to not entered, state 0 and
                        // incomplete. Its row in this adapter is refreshed by its index in
                        // testList.
                        val enterBean = activity.dataList[i].enterBean
                        enterBean?.let { bean ->
                            bean.isEnter = false
                            bean.state = 0
                            bean.isComplete = false
                            notifyItemChanged(
                                IdiomsUtils.getIndex(activity.testList, bean)
                            )
                        }
                    }

                    // 设置当前位置答案
                    activity.dataList[i].isEnter = true
                    // The cell loses its selection mark here. The next selection is chosen after
                    // the idioms are checked.
                    activity.dataList[i].isSelected = false
                    activity.dataList[i].enterBean = item
                    // When the character is the same but the coordinates differ, the testList bean
                    // matching cell i and the candidate swap coordinates. Example: candidate (2,5)
                    // and cell (4,1) give a testList bean at (2,5) and a candidate at (4,1).
                    if (item.word == activity.dataList[i].word &&
                        (item.x != activity.dataList[i].x || item.y != activity.dataList[i].y)
                    ) {
                        // 再次判断相等的词是否是同一个坐标
                        LogUtil.d(
                            "rrr 99999=> 坐标交换....." +
                                    "${activity.dataList[i].word}:原：[${item.x},${item.y}]" +
                                    " <===> 目标：[${activity.dataList[i].x},${activity.dataList[i].y}]"
                        )
                        // 交换坐标
                        val testListBean =
                            IdiomsUtils.getIndexAndBean(activity.testList, activity.dataList[i])
                        // When no testList bean matches, the coordinates are left unchanged.
                        if (testListBean.index > -1) {
                            testListBean.bean?.apply { x = item.x }
                            testListBean.bean?.apply { y = item.y }
                            item.x = activity.dataList[i].x
                            item.y = activity.dataList[i].y
                        }
                    }

                    // 获取所填写的字所在的全部成语, 逐个判断是否已填完以及是否答对,
                    // 并记录 dataList 和 testList 中需要刷新的位置

                    val viewRect0 = activity.getViewRectOnScreen(
                        activity.binding.recyclerViewResult.getChildAt(holder.absoluteAdapterPosition)
                    )
                    // Both rectangles are taken before the state changes below: viewRect0 is the
                    // result cell and viewRect1 is game cell i.
                    val viewRect1 = activity.getViewRectOnScreen(
                        activity.binding.recyclerViewGame.getChildAt(i)
                    )
                    // Every idiom that crosses cell i is checked. Idiom 0 marks all its cells,
                    // while later idioms skip cells whose character equals cell i's.
                    val allIdioms =
                        IdiomsUtils.getAllIdiomsOfWord(activity.dataList[i], activity.allIdioms)
                    // newState becomes 1 if any testList bean turned right, otherwise 2 if any
                    // turned wrong, otherwise 0. A right result wins because 2 is only set while
                    // newState is not 1.
                    var newState = 0
                    // Sets are used so that a cell shared by two idioms is refreshed only once.
                    val updateIndex: HashSet<Int> = HashSet()
                    val updateIndexForTestList: HashSet<Int> = HashSet()
                    allIdioms.forEachIndexed { index, array ->
                        val isIdiomsCompleteResult = IdiomsUtils.isIdiomsComplete(array)
                        if (isIdiomsCompleteResult.isComplete) {
                            if (isIdiomsCompleteResult.isRight) {

                                array.forEach {
                                    // In a finished idiom, isAlwaysStay overrides the skip for a
                                    // shared character, so that cell is still marked.
                                    if (index == 0 || (
                                                it.word != activity.dataList[i].word ||
                                                        it.isAlwaysStay
                                                )
                                    ) {
                                        it.isComplete = true
                                        it.state = 1

                                        IdiomsUtils.getIndex(activity.dataList, it).let { index ->
                                            if (index >= 0) {
                                                updateIndex.add(index)
                                            }
                                        }
                                        // 设置testList答案为正确
                                        val testListBean =
                                            IdiomsUtils.getIndexAndBean(activity.testList, it)
                                        val bean = testListBean.bean
                                        val testIndex = testListBean.index
                                        // A right result always overwrites the testList bean,
                                        // whatever state it had before.
                                        if (testIndex >= 0) {
                                            bean?.isComplete = true
                                            bean?.state = 1
                                            updateIndexForTestList.add(testIndex)
                                            newState = 1
                                        }
                                    }
                                }
                            } else {

                                array.forEach {
                                    if (index == 0 || (
                                                it.word != activity.dataList[i].word ||
                                                        it.isAlwaysStay
                                                )
                                    ) {
                                        it.isComplete = true
                                        it.state = 2
                                        IdiomsUtils.getIndex(activity.dataList, it).let { index1 ->
                                            if (index1 >= 0) {
                                                updateIndex.add(index1)
                                            }
                                        }

                                        // 设置testList答案为错误, 已答对的不再更新
                                        val testListBean =
                                            IdiomsUtils.getIndexAndBean(activity.testList, it)
                                        val bean = testListBean.bean
                                        val testIndex = testListBean.index
                                        if (testIndex >= 0) {
                                            // A testList bean already marked right stays right,
                                            // even when this idiom is wrong.
                                            if (!(bean != null && bean.isComplete && bean.state == 1)) {
                                                bean?.isComplete = true
                                                bean?.state = 2
                                                updateIndexForTestList.add(testIndex)
                                                if (newState != 1) {
                                                    newState = 2
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            array.forEach {
                                // An unfinished idiom ignores isAlwaysStay, so its shared
                                // characters in later idioms keep their current state.
                                if (index == 0 || (it.word != activity.dataList[i].word)) {

                                    it.isComplete = false
                                    it.state = 0
                                    IdiomsUtils.getIndex(activity.dataList, it).let { index1 ->
                                        if (index1 >= 0) {
                                            updateIndex.add(index1)
                                        }
                                    }

                                    // 设置testList答案为未完成, 已完成的不再更新
                                    val testListBean =
                                        IdiomsUtils.getIndexAndBean(activity.testList, it)
                                    val bean = testListBean.bean
                                    val testIndex = testListBean.index
                                    if (testIndex >= 0) {
                                        // testList beans that are already complete, right or
                                        // wrong, are not reset to pending.
                                        if (!(bean != null && bean.isComplete)) {
                                            bean?.isComplete = false
                                            bean?.state = 0
                                            updateIndexForTestList.add(testIndex)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    val findNextIdiomsIndex = IdiomsUtils.findNextIdiomsIndex(
                        activity.dataList[i],
                        activity.allIdioms,
                        activity.dataList
                    )
                    // With -1, currentSelectPosition stays at i, which was deselected above, so no
                    // cell is left selected.
                    if (findNextIdiomsIndex != -1) {
                        activity.currentSelectPosition = findNextIdiomsIndex
                        activity.dataList[activity.currentSelectPosition].isSelected = true
                    }

                    // The candidate flies from its result cell up to cell i. The idiom changes are
                    // not notified here; the refresh sets and newState go to the end callback.
                    activity.showAnimationFlyToTop(
                        holder.absoluteAdapterPosition, viewRect0, viewRect1,
                        flyToTopStartCallback(activity, holder),
                        flyToTopEndCallback(
                            updateIndex, activity, updateIndexForTestList,
                            findNextIdiomsIndex, viewRect1, newState
                        )
                    )
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener true
        }
    }


}
