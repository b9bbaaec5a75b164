package com.nordeza.gkwxhd.paperanalysis.model

import java.io.Serializable

/**
 *知识点 —— 学生
 */
data class KnowPointStudentLink(
    val accountCid: String,
    val correctCount: Int,
    val created_at: String,
    val deleted_at: Any,
    val doCount: Int,
    val knowpointKid: String,
    val mastery: String,
    val masteryHistory: String,
    val selfExerciseLevel: Int,
    val updated_at: String
):Serializable
