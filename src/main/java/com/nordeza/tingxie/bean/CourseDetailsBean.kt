/*
 * Course contents: lessons with an optional list of sections, where each section starts with
 * is_dictate "0", no dictateTime and dictateError 0 unless the data sets them.
 */
package com.nordeza.tingxie.bean

data class CourseDetailsBean(
    val lesson: List<LessonBean>
) {
    data class LessonBean(
        val lesson_name: String?,
        val child: List<ChildBean>?
    ) {
        data class ChildBean(
            val section_id: String,
            val section_name: String,
            var is_dictate: String? = "0",
            var dictateTime: String? = null,
            var dictateError: Int = 0
        )
    }
}
