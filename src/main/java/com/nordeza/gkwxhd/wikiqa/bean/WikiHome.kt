/*
 * Pairs two text values, study and exam, each defaulting to an empty string.
 */
package com.nordeza.gkwxhd.wikiqa.bean

data class WikiHome(
    var study: String = "",
    var exam: String = ""
)
