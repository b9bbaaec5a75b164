/*
 * Click callback receiving the index, child view and word info; as a fun interface it accepts a
 * lambda.
 */
package com.nordeza.gkwxhd.recite.components.bean

import android.view.View
import com.nordeza.gkwxhd.recite.bean.ReciteWordsBean

fun interface OnComponentTextClickListener {
    fun onClicked(index: Int, child: View, wordInfo: ReciteWordsBean)
}
