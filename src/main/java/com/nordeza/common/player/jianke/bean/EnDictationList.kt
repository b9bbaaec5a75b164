/*
 * A dictation entry equal to another only when tingxieId, pinyin and hwrPic all match; hwrPic may
 * be null.
 */
package com.nordeza.common.player.jianke.bean

data class EnDictationList(
    var tingxieId: Int = 0,
    var pinyin: String = "",
    var hwrPic: String? = ""
)
