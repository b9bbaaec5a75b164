/*
 * A dictation entry whose data-class equality compares tingxieId, hanzi and hwrPic; hwrPic may be
 * null.
 */
package com.nordeza.common.player.jianke.bean

data class CnDictationList(
    var tingxieId: Int = 0,
    var hanzi: String = "",
    var hwrPic: String? = ""
)
