/*
 * Rx click handler for one menu row. It keeps a single checked row across activity.menuList and
 * reloads the activity with that row's type and scoreLevel.
 */
package com.nordeza.gkwxhd.recite

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.recite.bean.PoetryScoreMenuBean

import io.reactivex.functions.Consumer

/**
 * 菜单项点击的事件处理
 */
class MenuItemClickConsumer(private val item: PoetryScoreMenuBean, private val activity: ChineseCultureActivity, private val adapter: ChineseCultureMenuAdapter) : Consumer<Any> {
    override fun accept(t: Any?) {
        // Clicking the row that is already checked skips the reload, but the click sound still
        // plays.
        if (!item.isChecked) {
            activity.menuList.forEach {
                it.isChecked = false
            }
            item.isChecked = true
            adapter.notifyDataSetChanged()
            activity.selectParamMap["type"] = item.type
            activity.selectParamMap["scoreLevel"] = item.scoreLevel
            activity.loadData(true)
        }
        ClickHelper.clickPlayer.playWithSoundPool()
    }

}
