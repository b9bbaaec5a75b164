/*
 * Holds a question's qid with its wrong rate and its wrong, right and done counts.
 */
package com.nordeza.gkwxhd.wikiqa.bean

data class WikiQAAction(
    var qid: String? = null,
    var users_wrong_rate: Int = 0,
    var wrong_count: Int = 0,
    var right_count: Int = 0,
    var done_count: Int = 0
)
