/*
 * Open, non-data holder of selection state, with a title, an index and a flag.
 */
package com.nordeza.gkwxhd.recite.bean

/**
 * 单选或多选
 */
open class SelectedBean(
    var isSelected: Boolean = false,
    var title: String? = "",
    var index: Int = 0,
    var flag: String = "",
) {

    /**
     * Written by hand because this is not a data class; only flag is quoted.
     */
    override fun toString(): String {
        return "SelectedBean(isSelected=$isSelected, title=$title, index=$index, flag='$flag')"
    }
}
