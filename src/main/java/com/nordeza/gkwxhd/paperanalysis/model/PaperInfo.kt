/*
 * Holds one paper record: timestamps, grade, subject, type, owner and name, up to eight picture
 * slots each paired with a data string, and totals for wrong items and knowpoints.
 */
package com.nordeza.gkwxhd.paperanalysis.model

/**
 * Only knowpoint_infos and the pic fields default to null; every other value must be supplied.
 * deleted_at is a non-null Any, so it cannot be passed null.
 */
data class PaperInfo(
        val created_at: String,
        val deleted_at: Any,
        val grade_id: String,
        val grade_phrase: String,
        val id: Int,
        val knowpoint_infos: String?=null,
        val pic1: String?=null,
        val pic1_data: String?=null,
        val pic2: String?=null,
        val pic2_data: String?=null,
        val pic3: String?=null,
        val pic3_data: String?=null,
        val pic4: String? =null,
        val pic4_data: String?=null,
        val pic5: String?=null,
        val pic5_data: String?=null,
        val pic6: String?=null,
        val pic6_data: String?=null,
        val pic7: String?=null,
        val pic7_data: String?=null,
        val pic8: String?=null,
        val pic8_data: String?=null,
        val subject_id: String,
        val type: String,
        val updated_at: String,
        val user_id: String,
        val name:String,
        val wrongTotal:Int,
        val knowpointTotal:Int
)
