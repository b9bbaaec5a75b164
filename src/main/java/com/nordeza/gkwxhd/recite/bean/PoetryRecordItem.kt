/*
 * Describes one poetry record entry; strings default to null, integers to zero.
 */
package com.nordeza.gkwxhd.recite.bean

data class PoetryRecordItem(
    var created_at: String? = null,
    var name: String? = null,
    var score: Int = 0,
    var totalCount: Int = 0,
    var unit_id: Int = 0
)
