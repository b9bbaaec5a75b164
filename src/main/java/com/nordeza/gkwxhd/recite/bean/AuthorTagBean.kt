package com.nordeza.gkwxhd.recite.bean

/**
 * 作者标签
 */
data class AuthorTagBean(var title: String = "", var isChecked: Boolean = false)
