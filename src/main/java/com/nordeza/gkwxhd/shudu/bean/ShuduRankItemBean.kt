package com.nordeza.gkwxhd.shudu.bean

/**
 * 云赛排行榜数独竞速item的信息
 */
data class ShuduRankItemBean (
    var created_at : String? = null,
    var date : String? = null,
    var duration : Int = 0,
    var id : Int? = null,
    var stage : Int? = null,
    var user : ShuduItemUser? = null,
    var user_id : Int? = null,
    var week : Int = 1,
    //竞速排行榜State使用
    var rank : Int = 0,
)
