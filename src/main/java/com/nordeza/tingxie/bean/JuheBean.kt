/*
 * Response of course entries, each linking a tag id and a link id to a course with its grade and
 * subject, plus named scopes that each list strings.
 */
package com.nordeza.tingxie.bean

data class JuheBean(
    val list: MutableList<ListBean>,
    val scopeList: MutableList<ScopeListBean>
) {
    data class ListBean(
        val tagID: Int,
        val linkID: Int,
        val course: CourseBean
    )

    data class CourseBean(
        val id: Int,
        val name: String,
        val subject_id: Int,
        val grade: NameBean,
        val subject: NameBean
    )

    /**
     * name is nullable here, while a course name is not.
     */
    data class NameBean(
        val id: Int,
        val name: String?
    )

    data class ScopeListBean(
        val name: String,
        val list: List<String>
    )
}
