package com.nordeza.gkwxhd.recite.components.bean

import android.view.View
import com.nordeza.gkwxhd.recite.bean.ReciteWordsBean

/**
 * Not declared as a fun interface, so Kotlin callers need an object expression rather than a
 * lambda.
 */
interface OnComponentTextClickListener {
    fun onClicked(index: Int, child: View, wordInfo: ReciteWordsBean)
}
