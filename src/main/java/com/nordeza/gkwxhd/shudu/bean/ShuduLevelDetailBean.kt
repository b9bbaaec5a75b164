package com.nordeza.gkwxhd.shudu.bean

/**
 * 数独 关卡详情 接口逻辑相关
 */

data class ShuduLevelDetailBean(
    var content: String? = null,
    var created_at: String? = null,
    var id: Int = 0,
    var level: Int = 1,
    var stage: Int = 4,
    var type: Int = 0
)
