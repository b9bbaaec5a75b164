/*
 * Serializable record of a knowledge point, its parent, its student links and its grade phase and
 * subject ids. Only sum is mutable, so it alone can change after construction.
 */
package com.nordeza.gkwxhd.paperanalysis.model

import java.io.Serializable

data class GkKnowPoint(
    val gradePhase: Int,
    val kid: String,
    val knowpoint_student_links: List<KnowPointStudentLink>,
    val name: String,
    val orgid: String,
    val parentKnowPoint: ParentKnowPoint,
    val parent_knowpoint_Id: String,
    val subjectId: Int,
    var sum: Int,
) : Serializable
