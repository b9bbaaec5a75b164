/*
 * Serializable node record whose parentKnowPoint is a typed ParentKnowPointX, so two nesting
 * levels are typed.
 */
package com.nordeza.gkwxhd.paperanalysis.model

import java.io.Serializable

data class ParentKnowPoint(
    val gradePhase: Int,
    val kid: String,
    val knowpoint_student_links: List<Any>,
    val name: String,
    val orgid: String,
    val parentKnowPoint: ParentKnowPointX,
    val parent_knowpoint_Id: String,
    val subjectId: Int
) : Serializable
