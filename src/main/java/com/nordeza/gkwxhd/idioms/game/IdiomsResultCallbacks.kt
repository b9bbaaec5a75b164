/*
 * Each function only passes its arguments, in the same order, to the constructor of one action
 * class and returns the new object.
 */
package com.nordeza.gkwxhd.idioms.game

import android.graphics.Rect
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.jvm.internal.Ref

/** The callbacks IdiomsResultAdapter hands to the board's animations, under the names it calls them by. */
internal fun moveToCheckedItemCallback(activity: IdiomsGameActivity, topIndexBean: IndexIdiomsBean, lastPos: Int) =
    NotifyTopAndLastAction(activity, topIndexBean, lastPos)

internal fun flyToBottomStartCallback(topIndexBean: IndexIdiomsBean, activity: IdiomsGameActivity) =
    ClearEnterAction(topIndexBean, activity)

internal fun flyToBottomEndCallback(activity: IdiomsGameActivity, holder: BaseViewHolder, topIndexBean: IndexIdiomsBean) =
    ResetBrotherWordsAction(activity, holder, topIndexBean)

internal fun flyToTopStartCallback(activity: IdiomsGameActivity, holder: BaseViewHolder) =
    NotifyResultItemAction(activity, holder)

/**
 * musicTipsType goes into a new Ref.IntRef, so the action gets a mutable box of its own; a change
 * made through that box never reaches the caller's Int.
 */
internal fun flyToTopEndCallback(
    gameNeedRefreshPosArr: HashSet<Int>, activity: IdiomsGameActivity, resultNeedRefreshPosArr: HashSet<Int>,
    nextIndex: Int, rectEnd: Rect, musicTipsType: Int
) = ApplyRefreshAction(gameNeedRefreshPosArr, activity, resultNeedRefreshPosArr, nextIndex, rectEnd, Ref.IntRef().apply { element = musicTipsType })
