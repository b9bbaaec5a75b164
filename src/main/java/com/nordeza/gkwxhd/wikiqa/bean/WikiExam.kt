/*
 * Holds one exam's cover, creation time, id, name and ExamTask; task has no default.
 */
package com.nordeza.gkwxhd.wikiqa.bean

data class WikiExam(
    var cover: Any?,
    var created_at: String="",
    var eid: Int=1,
    var name: String="",
    var task: ExamTask
)
