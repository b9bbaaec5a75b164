/*
 * Carries a team join reply: team identity and totals, whether the player has played, the player's
 * daily and monthly scores, and a required team score.
 */
package com.nordeza.gkwxhd.idioms.popup.popfragment

data class IdiomsJoinResponse(
    var created_at: String? = null,
    var deleted_at: Any? = null,
    var id: Int? = null,
    var teamPoints: Int = 0,
    var teamKey: Int = 0,
    var teamName: String? = null,
    var uid: String? = null,
    var updated_at: String? = null,
    var played: Boolean = false,
    var todayPoints: Int = 0,  //玩过游戏后返回的个人的得分
    var todayLevels: Int = 0,
    var monthPoints: Int = 0, //本月积分
    var team: IdiomsTeamScoreResult //玩过游戏后返回的队伍的得分
)
