/*
 * One selectable area option, with its kind index, selection state and two icons.
 */
package com.nordeza.gkwxhd.shudu.popup

data class BombZoneBean(
    var isSelected: Boolean = false,
    var index: Int = 0,//0：九宫格选择；1：列选择；2：行选择
    var imgResNormal: Int = 0,
    var imgResSelected: Int = 0
)
