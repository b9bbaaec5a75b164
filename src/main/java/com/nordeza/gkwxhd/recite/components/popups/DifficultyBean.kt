/*
 * Plain holder for a difficulty option: its label, position and selection flag.
 */
package com.nordeza.gkwxhd.recite.components.popups

data class DifficultyBean constructor(
    var title: String? = null,
    var index: Int = 0,
    var isSelected: Boolean = false,
)
