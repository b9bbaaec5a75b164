package com.nordeza.gkwxhd.idioms.utils

import com.nordeza.gkwxhd.idioms.popup.popfragment.IdiomsJoinResponse
import com.nordeza.gkwxhd.idioms.popup.popfragment.IdiomsTeamScore

//班级信息
object IdiomsTeamInfoUtils {
    /**
     * Shared across callers; null until something sets it.
     */
    private var teamInfo: IdiomsJoinResponse? = null

    /** What a finished challenge brought: 1 points added, 2 month rank, 3 day rank, 4 month and 5 day team score. */
    val finishInfo = HashMap<Int, Any>()

    fun getTeamInfo() = teamInfo

    fun setTeamInfo(info: IdiomsJoinResponse?) {
        teamInfo = info
    }

    /** Also keeps teamInfo as the challenge left it: played today, its points, the team's month and day scores. */
    fun updateTeamInfo(key: Int, value: Any) {
        finishInfo[key] = value
        teamInfo?.run {
            when (key) {
                1 -> { played = true; todayPoints = value as Int; monthPoints += value }
                4 -> team.month = value as IdiomsTeamScore
                5 -> team.day = value as IdiomsTeamScore
            }
        }
    }
}
