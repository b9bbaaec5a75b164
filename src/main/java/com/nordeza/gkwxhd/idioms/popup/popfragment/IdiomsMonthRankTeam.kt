/*
 * Pairs a team's key and points with its tDay value.
 */
package com.nordeza.gkwxhd.idioms.popup.popfragment

data class IdiomsMonthRankTeam(
    var points: Int = 0, //得分
    var teamKey: Int = 0,
    var tDay: String? = null,
)
