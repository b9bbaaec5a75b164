/*
 * Wraps a nullable exam list with text, points and two flags that default to true.
 */
package com.nordeza.gkwxhd.wikiqa.bean

data class WikiExamResponse(
    var data: List<WikiExam>?,//返回的是有关维基问答的列表
    var todayDone: Boolean=true,
    var completed: Boolean=true,
    var text: String="",
    var points: Long=0
)
