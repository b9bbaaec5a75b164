/*
 * Pairs an exam id with an exam date; both fields have defaults.
 */
package com.nordeza.gkwxhd.wikiqa.bean

data class WikiExamSingleSubmit(
    var eid: Int=0,
    var examdate: String=""
)
