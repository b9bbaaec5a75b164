package com.nordeza.tingxie.ui

import com.nordeza.common.utils.ToastUtil

/**
 * Hint budget of one dictation: maxCount hints per word list, nowCount used so far.
 */
object TxConfig {
    var maxCount = 0
    var nowCount = 0

    /**
     * Uses one hint and returns how many are left, or -1 when none is left.
     */
    fun tip(): Int {
        if (nowCount >= maxCount) {
            ToastUtil.show("提示次数已用完")
            return -1
        }
        nowCount++
        return maxCount - nowCount
    }

    fun uiTip(): String {
        return String.format("提示(%d)", maxCount - nowCount)
    }
}
