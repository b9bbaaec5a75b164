/*
 * Recursive tree node whose subKnowPoint list holds child KPModel nodes, all mutable.
 */
package com.nordeza.bijiben.bean.kp

data class KPModel(var depth: Int, var gradePhase: Int=0, var subjectId:Int=0, var orgid: String,
                   var name: String, var isExpanded: Boolean, var subKnowPoint: List<KPModel>?)
