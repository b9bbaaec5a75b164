/*
 * Called with the word's index and bean when practice is tapped.
 */
package com.nordeza.gkwxhd.recite.popups

import com.nordeza.gkwxhd.recite.bean.ReciteWordsBean

fun interface OnPracticeClickListener {
    fun onPractice(index: Int, wordsBean: ReciteWordsBean)
}
