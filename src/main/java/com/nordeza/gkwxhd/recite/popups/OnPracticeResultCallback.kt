/*
 * Functional callback returning a practice result as an index and a word bean.
 */
package com.nordeza.gkwxhd.recite.popups

import com.nordeza.gkwxhd.recite.bean.ReciteWordsBean

fun interface OnPracticeResultCallback {
    fun onResult(index: Int, wordsBean: ReciteWordsBean)
}
