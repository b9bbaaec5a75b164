/*
 * Pairs a question id with whether the submitted answer was right.
 */
package com.nordeza.gkwxhd.wikiqa.bean

data class SubmitItem(
    var isRight: Boolean = false,
    var qid: String = ""
)
