/*
 * Holds a nullable list of rank items with own rank and duration; stage defaults to 4, week to 1.
 */
package com.nordeza.gkwxhd.shudu.bean

import java.util.ArrayList

data class ShuduRankCurrentResult(
    var list:ArrayList<ShuduRankItemBean>?=null,
    var selfRank:Int=0,
    var selfDuration:Int=0,
    var stage: Int = 4,
    var week: Int = 1
)
