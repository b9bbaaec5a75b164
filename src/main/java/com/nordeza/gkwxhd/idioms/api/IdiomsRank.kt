package com.nordeza.gkwxhd.idioms.api

/**
 * 成语排行榜条目
 */
data class IdiomsRank(
        var break_levels: Int? = null,//突破关卡数
        var break_time: Int? = null,
        var id: Int? = null,
        var level_id: Int? = null,
        var level_sort: Int? = null,
        var days: Int = 0, //天数
        var user: IdiomsNoticeUser? = null
)
