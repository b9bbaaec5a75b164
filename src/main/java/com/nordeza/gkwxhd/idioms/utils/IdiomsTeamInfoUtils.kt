package com.nordeza.gkwxhd.idioms.utils

import com.nordeza.gkwxhd.idioms.popup.popfragment.IdiomsJoinResponse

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

    fun updateTeamInfo(key: Int, value: Any) {
        finishInfo[key] = value
    }
}
