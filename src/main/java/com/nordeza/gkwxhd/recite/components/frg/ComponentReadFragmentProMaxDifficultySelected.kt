/*
 * Forwards a picked DifficultyBean: its index goes to each engine view's tips level, and its title
 * goes to the chooser label.
 */
package com.nordeza.gkwxhd.recite.components.frg

import com.nordeza.gkwxhd.recite.components.popups.DifficultyBean

/**
 * 难度切换回调：仅 type==1 时同步切换每个引擎 view 的提示等级，
 * 再刷新难度文本。
 */
internal class ComponentReadFragmentProMaxDifficultySelected(
    private val frg: ComponentReadFragmentProMax
) : (DifficultyBean) -> Unit {
    override fun invoke(item: DifficultyBean) {
        if (frg.type == 1) {
            for ((_, view) in frg.readerEngineViewMap) {
                view.setTipsLevelMode(item.index)
            }
        }
        // This sits outside the type check, so the label updates for any type.
        frg.binding.tvExactModeChoose.text = item.title
    }
}
