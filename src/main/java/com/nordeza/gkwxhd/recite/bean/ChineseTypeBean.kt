/*
 * Subject-type filter entry that passes "type" to SelectedBean; toString simply defers to the
 * parent.
 */
package com.nordeza.gkwxhd.recite.bean

/**
 * 题材
 */
class ChineseTypeBean : SelectedBean(false, "", 0, "type") {
    override fun toString(): String {
        return super.toString()
    }
}
