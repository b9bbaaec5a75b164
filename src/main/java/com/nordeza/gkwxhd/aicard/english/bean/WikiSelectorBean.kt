/*
 * Holds one selectable option: its title, selection flag, loop count and test type.
 */
package com.nordeza.gkwxhd.aicard.english.bean

data class WikiSelectorBean(
    var title: String="",
    var isSelected: Boolean=false,
    var number:Int=0,//循环次数
    var testType:String="",
)
