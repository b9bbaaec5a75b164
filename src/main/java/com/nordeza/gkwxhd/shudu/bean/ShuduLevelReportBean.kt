/*
 * Holds a level report's proportion, rank, coin, optional stage level and nested record details.
 */
package com.nordeza.gkwxhd.shudu.bean

data class ShuduLevelReportBean(
    var proportion: Int = 0,
    var rank: Int = 0,
    var coin: Int = 0,
    var currentStageLevel:Int? = 0,
    var data: ShuduLevelReportData? = null
)
