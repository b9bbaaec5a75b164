package com.nordeza.gkwxhd.shudu.bean

/**数独系列打分接口返回数据*/
data class UserScoreInfo(
    var point_offset: Int? = null,
    var restPoint: Int? = null,
    var ts: Int? = null,
    var uid: String? = null//用户id
)
