package com.nordeza.gkwxhd.paperanalysis.model

import java.io.Serializable

/**
 * 父试卷
 */

data class Paper(
    val created_at : String,
    val deleted_at : Any,
    val grade_id : String,
    val grade_phrase : String,
    val id : Int,
    val subject_id : String,
    val type : String,
    val updated_at : String,
    val user_id : String,
    val knowpoint_infos :String? = null
): Serializable
