/*
 * Carries an exam submission's timings, unanswered count, exam id and answer records, defaulting
 * to zeros and an empty list.
 */
package com.nordeza.gkwxhd.wikiqa.bean

data class WikiExamSubmit(
    var duration: Long = 0,
    var realDuration: Long = 0,
    var deductionDuration: Long = 0,
    var notDoneCount: Int = 0,
    var durationSecondForWrongs: Int = 0,
    var eid: Int = 0,
    var records: MutableList<SubmitItem> = ArrayList<SubmitItem>()
)
