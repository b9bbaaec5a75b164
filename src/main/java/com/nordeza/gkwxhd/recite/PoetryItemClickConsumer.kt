/*
 * Rx click handler for a poem row. It opens ChinesePoetryDetailActivity with the row's unit_id as
 * the poetryId extra and plays the click sound.
 */
package com.nordeza.gkwxhd.recite

import android.content.Intent

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.recite.bean.PoetryScoreDetail

import io.reactivex.functions.Consumer

/**
 * 诗词列表项的点击事件，跳转到诗词详情
 */
class PoetryItemClickConsumer(private val activity: ChineseCultureActivity, private val holder: BaseViewHolder, private val item: PoetryScoreDetail) : Consumer<Any> {
    override fun accept(t: Any?) {
        // This is stored on the activity before it starts the next screen. RecyclerView gives
        // NO_POSITION (-1) if the holder is no longer bound when the click arrives.
        activity.clickJumpItemIndex = holder.absoluteAdapterPosition
        val intent = Intent(activity, ChinesePoetryDetailActivity::class.java)
        intent.putExtra("poetryId", item.unit_id)
        activity.startActivity(intent)
        ClickHelper.clickPlayer.playWithSoundPool()
    }

}
