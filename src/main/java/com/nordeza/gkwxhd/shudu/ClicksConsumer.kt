/*
 * Handles a throttled tap on one board cell. Outside bomb mode it toggles selection: tapping the
 * selected cell clears every cell's flag, sets currentIndex to -1 and resets the keyboard; tapping
 * another cell selects only that cell. Each row is redrawn through the adapter, and the click
 * sound plays in every case.
 */
package com.nordeza.gkwxhd.shudu

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.shudu.bean.ShuduGameBean

import io.reactivex.functions.Consumer

class ClicksConsumer<T>(
        private val activity: ShuduGameActivity,
        private val item: ShuduGameBean,
        private val adapter: ShuduGameRecyclerAdapter,
        private val holder: BaseViewHolder
) : Consumer<Any?> {
    override fun accept(o: Any?) {
        if (!activity.enterBombMode) {
            if (item.isSelected) {
                activity.currentIndex = -1
                for (i in activity.dataList.indices) {
                    activity.dataList[i].isSelected = false
                    adapter.notifyItemChanged(i)
                }
                activity.refreshKeyboardBy(null)
            } else {
                // absoluteAdapterPosition is read when the tap arrives, so it gives the holder's
                // row at that moment, not the row it had at bind time.
                activity.currentIndex = holder.absoluteAdapterPosition
                for (i in activity.dataList.indices) {
                    activity.dataList[i].isSelected = activity.dataList[i] == item
                    adapter.notifyItemChanged(i)
                }
                activity.refreshKeyboardBy(item)
            }
        }

        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
