/*
 * Reports which grade was chosen, with its position, name and id.
 */
package com.nordeza.gkwxhd.trainingcamp.poppup

interface OnGradeSelectedCallback {

    fun onSelected(pos: Int, grade: String,gradeId: Int);
}
