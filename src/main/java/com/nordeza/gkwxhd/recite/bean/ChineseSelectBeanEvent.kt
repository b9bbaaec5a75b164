/*
 * Carries a mutable list that can mix SelectedBean subtypes; it is null until set.
 */
package com.nordeza.gkwxhd.recite.bean

data class ChineseSelectBeanEvent(var list: MutableList<SelectedBean>? = null)
