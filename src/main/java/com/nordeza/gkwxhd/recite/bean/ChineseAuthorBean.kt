/*
 * Author filter entry with a first letter, which toString puts before SelectedBean's text.
 */
package com.nordeza.gkwxhd.recite.bean

/**
 * 古诗作者
 */
data class ChineseAuthorBean(var firstLetter: String = "") : SelectedBean(false, "", 0, "author") {

    override fun toString(): String {
        return "ChineseAuthorBean(firstLetter='$firstLetter')" + super.toString()
    }
}
