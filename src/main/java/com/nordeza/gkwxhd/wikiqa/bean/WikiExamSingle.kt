/*
 * Only duration has a default (0); every other field must be passed and may be null.
 */
package com.nordeza.gkwxhd.wikiqa.bean

data class WikiExamSingle(
    var created_at: String?,
    var duration: Long=0,
    var eid: Int?,
    var examdate: String?,
    var id: Int?,
    var round: Int?,
    var user: WikiUser?,
    var user_id: Int?
)
