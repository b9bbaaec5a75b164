package com.nordeza.gkwxhd.shudu.bean

/**数独系列打分接口返回信息*/
data class UserScoreResponse(
    var code: Int? = null,
    var data: UserScoreInfo? = null,
    var message: String? = null
)
