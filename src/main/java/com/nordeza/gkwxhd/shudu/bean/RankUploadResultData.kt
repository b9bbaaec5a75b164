/*
 * Race record returned by uploadRaceResult; every field is nullable and defaults to null.
 */
package com.nordeza.gkwxhd.shudu.bean

data class RankUploadResultData(
    var created_at: String? = null,
    var date: String? = null,
    var duration: Int? = null,
    var id: Int? = null,
    var stage: Int? = null,
    var user_id: Int? = null,
    var week: Int? = null
)
