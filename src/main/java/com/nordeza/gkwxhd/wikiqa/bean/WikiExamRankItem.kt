/*
 * One rank entry; every field has a default, so it builds with no arguments.
 */
package com.nordeza.gkwxhd.wikiqa.bean

data class WikiExamRankItem(
    var id: Int=0,
    var duration: Long=0,
    var logo: String="",
    var name: String="",
    var time: String=""
)
