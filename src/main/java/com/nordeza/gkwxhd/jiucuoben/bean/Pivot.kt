/*
 * Holds grade and subject ids plus a numeric grade phase, nested in each SubListItem.
 */
package com.nordeza.gkwxhd.jiucuoben.bean

data class Pivot(
    val grade_id: String,
    val subject_id: String,
    val gradePhase: Int
)
