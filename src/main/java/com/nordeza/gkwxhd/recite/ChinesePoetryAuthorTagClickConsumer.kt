/*
 * Handles an author tag click by having the detail activity show the entry at the row's position,
 * then plays the click sound.
 */
package com.nordeza.gkwxhd.recite

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper

import io.reactivex.functions.Consumer

class ChinesePoetryAuthorTagClickConsumer(private val activity: ChinesePoetryDetailActivity, private val holder: BaseViewHolder) :
    Consumer<Any> {
    override fun accept(t: Any?) {
        // The position is read when the click arrives, not when the row was bound.
        activity.changeIndexAndShow(holder.absoluteAdapterPosition)
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
