package com.nordeza.gkwxhd.recite.components.bean

/**
 * 课程
 */
data class BookLesson(
    val lessonId: String? = null,
    val lessonName: String? = null,
    val sections: List<BookSection>? = null
)
