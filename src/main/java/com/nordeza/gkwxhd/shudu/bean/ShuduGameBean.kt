/*
 * Holds the mutable state of one Shudu board cell, with a default for every property.
 */
package com.nordeza.gkwxhd.shudu.bean

import java.util.TreeSet

/**
 * The TreeSet keeps notes sorted and unique, and copy() shares the same set between copies.
 */
data class ShuduGameBean(
    var content: Int = 0,
    var isAlwaysStay: Boolean = true,
    var notesList: TreeSet<Int> = TreeSet(),
    var x: Int = 0,
    var y: Int = 0,
    var isEnter: Boolean = false,
    var enterContent:Int = 0,
    var isSelected: Boolean = false,
    var gridNumber: Int = 0,
    var doBombAnimation: Boolean = false,
    )
