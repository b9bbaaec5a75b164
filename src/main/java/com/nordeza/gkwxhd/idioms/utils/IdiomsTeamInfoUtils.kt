package com.nordeza.gkwxhd.idioms.utils

import com.nordeza.gkwxhd.idioms.popup.popfragment.IdiomsJoinResponse

//班级信息
object IdiomsTeamInfoUtils {
    /**
     * Shared across callers; null until something sets it.
     */
    var teamInfo: IdiomsJoinResponse? = null
}
