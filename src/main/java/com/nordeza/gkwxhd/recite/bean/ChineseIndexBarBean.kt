/*
 * Letter in the author index; toString returns only SelectedBean's text and leaves out tag.
 */
package com.nordeza.gkwxhd.recite.bean

/**
 * 古诗作者的字母
 */
data class ChineseIndexBarBean(var tag: String) : SelectedBean(false, "", 0) {
    override fun toString(): String {
        return super.toString()
    }
}
