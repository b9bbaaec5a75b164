/*
 * Immutable value pairing an answerinfos list with four Int fields, compared structurally.
 */
package com.nordeza.common.draw.bean

data class Options(
    val answerinfos: List<Answerinfo>,
    val chapterId: Int,
    val gradePhase: Int,
    val spendTimeFont: Int,
    val subjectId: Int
)
