/*
 * Holds a dated question entry with its level, stage and nested question details; every field is
 * nullable.
 */
package com.nordeza.gkwxhd.shudu.bean

data class ShuduRaceData(
    var created_at:String?=null,
    var date: String?=null,
    var id:Int?=null,
    var level: Int?=null,
    var question: ShuduLevelDetailBean?=null,
    var question_id: Int?=null,
    var stage: Int?=null
)
