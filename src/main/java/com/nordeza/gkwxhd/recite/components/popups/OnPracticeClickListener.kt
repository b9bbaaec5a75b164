/*
 * Callback that receives a practice request with an index and a word entry.
 */
package com.nordeza.gkwxhd.recite.components.popups

import com.nordeza.gkwxhd.recite.bean.ReciteWordsBean

fun interface OnPracticeClickListener {
    fun onPractice(index: Int, wordsBean: ReciteWordsBean)
}
