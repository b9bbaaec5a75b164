/*
 * Bundles nullable poetry and pinyin detail beans with their text and a style integer, all
 * defaulted.
 */
package com.nordeza.gkwxhd.recite.event

import com.nordeza.gkwxhd.recite.bean.PoetryDetailInfo

data class PoetryJumpEvent (
    var poetryBean: PoetryDetailInfo? = null,
    var poetryPinyinBean: PoetryDetailInfo?=null,
    var poetryContent:String="",
    var poetryPinyinContent:String="",
    var articleStyle:Int=0
)
