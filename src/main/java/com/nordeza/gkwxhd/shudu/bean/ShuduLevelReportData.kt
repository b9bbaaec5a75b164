/*
 * Holds one timed level record; every field may be null except stage, which defaults to 4.
 */
package com.nordeza.gkwxhd.shudu.bean

data class ShuduLevelReportData(
    var created_at: String?=null,
    var date: String?=null,
    var duration: Int?=null,
    var id:Int?=null,
    var question_id: Int?=null,
    var updated_at: String?=null,
    var user_id: Int?=null,
    var week: Int?=null,
    var stage: Int = 4
)
