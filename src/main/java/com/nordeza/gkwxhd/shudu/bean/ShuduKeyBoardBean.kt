package com.nordeza.gkwxhd.shudu.bean

/**
 * 存放 键盘状态
 */
data class ShuduKeyBoardBean(
    var number: Int = 1,
    var isSelected: Boolean = false,
    var isOverGrid: Boolean = false
)
