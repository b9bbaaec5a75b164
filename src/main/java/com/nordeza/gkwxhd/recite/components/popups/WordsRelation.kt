/*
 * Plain holder pairing a words string with its index.
 */
package com.nordeza.gkwxhd.recite.components.popups

data class WordsRelation constructor(
    var words: String = "",
    var wordsIndex: Int = 0,
)
