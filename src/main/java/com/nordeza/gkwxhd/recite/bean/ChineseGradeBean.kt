/*
 * Grade filter entry that passes "grade" to SelectedBean; toString simply defers to the parent.
 */
package com.nordeza.gkwxhd.recite.bean

/**
 * 年级
 */
class ChineseGradeBean : SelectedBean(false, "", 0, "grade") {
    override fun toString(): String {
        return super.toString()
    }
}
