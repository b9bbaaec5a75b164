/*
 * Reply to uploadRaceResult: the saved record, plus a rank that defaults to 0.
 */
package com.nordeza.gkwxhd.shudu.bean

data class RankUploadResultBean(
    var data: RankUploadResultData? = null,
    var rank: Int = 0
)
