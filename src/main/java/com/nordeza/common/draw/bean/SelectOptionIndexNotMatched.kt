/*
 * Immutable question record with its Selectoption choices; only pageKey may be null.
 */
package com.nordeza.common.draw.bean

data class SelectOptionIndexNotMatched(
    val content: String,
    val parent_question_Id: String,
    val qid: String,
    val questionType: Int,
    val selectoptions: List<Selectoption>,
    val subjectId: Int,
    val hotspotId: String,
    val pageKey: String?
)
