package com.nordeza.gkwxhd.idioms.popup.popfragment

import java.util.ArrayList

/**
 * 月排行榜数据
 */
data class IdiomsMonthRanks(
    var day: String? = null,
    var list: ArrayList<IdiomsMonthRankTeam>? = null,
)
