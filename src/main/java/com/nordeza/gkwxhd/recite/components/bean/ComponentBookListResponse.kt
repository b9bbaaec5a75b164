/*
 * Holds a course's id, name and lesson list, each nullable and defaulting to null.
 */
package com.nordeza.gkwxhd.recite.components.bean

data class ComponentBookListResponse(
    val courseId: String? = null,
    val courseName: String? = null,
    val lessons: List<BookLesson>? = null,
    val typeable: String? = null
)
