/*
 * Same fields as ParentKnowPoint, except that parentKnowPoint is Any, so higher levels stay
 * untyped.
 */
package com.nordeza.gkwxhd.paperanalysis.model

import java.io.Serializable

data class ParentKnowPointX(
    val gradePhase: Int,
    val kid: String,
    val knowpoint_student_links: List<Any>,
    val name: String,
    val orgid: String,
    val parentKnowPoint: Any,
    val parent_knowpoint_Id: String,
    val subjectId: Int
) : Serializable
