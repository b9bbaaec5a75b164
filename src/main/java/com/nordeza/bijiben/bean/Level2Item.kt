/*
 * Mutable holder for a name, a string id and three integer codes, defaulting to empty strings and
 * zero.
 */
package com.nordeza.bijiben.bean

class Level2Item {
    var name: String = ""
    var id: String = ""
    var gradePhase: Int = 0
    var subjectId: Int = 0
    var workSubjectId: Int = 0
}
