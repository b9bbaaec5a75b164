/*
 * Groups poetry score counts: overall, dictation, read and recite tallies by grade, completion and
 * failure, plus an unlearned total, all starting at zero.
 */
package com.nordeza.gkwxhd.recite.bean

data class PoetryScoreCountParameter(
    var all_complete_count: Int = 0,
    var all_total_count: Int = 0,
    var dictation_complete_count: Int = 0,
    var read_A2_count: Int = 0,
    var read_A_count: Int = 0,
    var read_B2_count: Int = 0,
    var read_B_count: Int = 0,
    var read_complete_count: Int = 0,
    var read_fail_count: Int = 0,
    var read_total_count: Int = 0,
    var recite_A2_count: Int = 0,
    var recite_A_count: Int = 0,
    var recite_B2_count: Int = 0,
    var recite_B_count: Int = 0,
    var recite_complete_count: Int = 0,
    var recite_fail_count: Int = 0,
    var recite_total_count: Int = 0,
    var unLearned_total_count: Int = 0
)
