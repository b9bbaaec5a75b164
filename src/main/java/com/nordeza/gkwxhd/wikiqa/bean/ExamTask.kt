/*
 * Holds one exam task record with ids, round, rank, durations and counts, plus a redo flag; every
 * field has a default, and eid starts at 1.
 */
package com.nordeza.gkwxhd.wikiqa.bean

data class ExamTask(
    var created_at: String = "",
    var done: Boolean = false,
    var duration: Long = 0,
    var eid: Int = 1,
    var examdate: String = "",
    var id: Int = 0,
    var round: Int = 0,
    var user_id: Int = 0,
    var realDuration: Long = 0,
    var deductionDuration: Long = 0,
    var notDoneCount: Int = 0,
    var durationSecondForWrongs: Int = 0,
    var rank: Int = 0,
    var duringRedo: Boolean = false// 是否在重做
)
