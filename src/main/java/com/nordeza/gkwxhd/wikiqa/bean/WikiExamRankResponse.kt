/*
 * Same shape as WikiExamRankMonth, but the item list field is named data.
 */
package com.nordeza.gkwxhd.wikiqa.bean

data class WikiExamRankResponse(
    var data: List<WikiExamRankItem>?,
    var month: String="1"
)
