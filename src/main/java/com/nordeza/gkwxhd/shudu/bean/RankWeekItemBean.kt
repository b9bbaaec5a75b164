/*
 * One week's ranking entries; the element type of getRankRecords' list.
 */
package com.nordeza.gkwxhd.shudu.bean

data class RankWeekItemBean(
    var week: Int = 0,
    var data: ArrayList<ShuduRankItemBean>? = null
)
