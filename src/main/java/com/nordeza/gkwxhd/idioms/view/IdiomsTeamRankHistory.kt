/*
 * Pairs a month label with that month's team rank entries, which may be null.
 */
package com.nordeza.gkwxhd.idioms.view

data class IdiomsTeamRankHistory(
    var month: String = "1月",
    var list:ArrayList<IdiomsTeamRankInfo>? = null
)
