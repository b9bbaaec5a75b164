/*
 * Groups a special's header, its course entries and named lists of strings. AggregateListAdapter
 * reads each entry's course name, views and title_pic.
 */
package com.nordeza.bijiben.bean

data class JuheBean(
    val special: SpecialBean,
    val list: MutableList<ListBean>,
    val scopeList: MutableList<ScopeListBean>
) {
    data class SpecialBean(
        val id: Int,
        val title: String?,
        val banner: String?,
        val description: String?
    )

    /**
     * An entry always carries a course, but that course's name and title_pic may be null.
     */
    data class ListBean(
        val tagID: Int,
        val linkID: Int,
        val course: CourseBean
    )

    data class CourseBean(
        val id: Int,
        val name: String?,
        val title_pic: String?,
        val views: Int,
        val grade: NameBean,
        val subject: NameBean
    )

    data class NameBean(
        val id: Int,
        val name: String?
    )

    data class ScopeListBean(
        val name: String,
        val list: List<String>
    )
}
