/*
 * Holds one selectable grade entry: id, display name and selection flag.
 */
package com.nordeza.gkwxhd.trainingcamp.poppup

data class GradeSelectBean(
    var gradeId: Int = 1,
    var grade: String = "",
    var isSelect: Boolean = false);
