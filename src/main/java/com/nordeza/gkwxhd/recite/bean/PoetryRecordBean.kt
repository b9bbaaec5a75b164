/*
 * Holds a poetry record count, its score_A_count and an item list.
 */
package com.nordeza.gkwxhd.recite.bean

data class PoetryRecordBean(
    var count: Int = 0,
    var score_A_count: Int = 0,
    var data: List<PoetryRecordItem>? = null
)
