/*
 * Pairs a nullable words string with a nullable list of spell strings.
 */
package com.nordeza.gkwxhd.recite.components.bean

data class WordsPinYinData(
    var words: String? = null,
    var spell: ArrayList<String>? = null
)
