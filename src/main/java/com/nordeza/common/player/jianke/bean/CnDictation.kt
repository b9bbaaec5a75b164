/*
 * Holds a title and subtitle with a set of CnDictationList entries, where entries equal in every
 * field are kept once.
 */
package com.nordeza.common.player.jianke.bean

data class CnDictation(
    var title: String = "",
    var subTitle: String = "",
    var list: MutableSet<CnDictationList> = mutableSetOf()
)
