/*
 * Fills the index bar from a fixed 27-entry array: the all tag, then A to Z.
 */
package com.nordeza.gkwxhd.recite.utils

import com.nordeza.gkwxhd.recite.bean.ChineseIndexBarBean

/**
 * The author index bar's letters.
 */
object LocalDataUtils {
    @JvmField
    val tags = arrayOf("全部") + ('A'..'Z').map { it.toString() }

    @JvmStatic
    fun initIndexTagsList(list: MutableList<ChineseIndexBarBean>) {
        // Appends without clearing, so calling it twice duplicates the tags. Only index 0 starts
        // selected.
        tags.forEachIndexed { i, tag -> list.add(ChineseIndexBarBean(tag).also { it.isSelected = i == 0 }) }
    }
}
