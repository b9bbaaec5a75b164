/*
 * Single-method listener, usable as a lambda, receiving each card's CardCallBackResult.
 */
package com.nordeza.gkwxhd.aicard.english.view

import com.nordeza.gkwxhd.aicard.english.bean.CardCallBackResult

fun interface OnAICardResultCallBack {
    fun onComplete(result: CardCallBackResult)
}
