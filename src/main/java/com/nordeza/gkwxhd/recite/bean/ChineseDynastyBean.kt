/*
 * Dynasty filter entry that passes "dynasty" to SelectedBean; toString simply defers to the
 * parent.
 */
package com.nordeza.gkwxhd.recite.bean

/**
 * 朝代实体类
 */
class ChineseDynastyBean : SelectedBean(false, "", 0, "dynasty") {
    override fun toString(): String {
        return super.toString()
    }
}
