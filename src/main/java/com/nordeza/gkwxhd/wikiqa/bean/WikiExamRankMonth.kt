/*
 * Pairs a nullable list of rank items with a month, default "1".
 */
package com.nordeza.gkwxhd.wikiqa.bean

data class WikiExamRankMonth(
    var list: List<WikiExamRankItem>?,
    var month: String ="1"
)
