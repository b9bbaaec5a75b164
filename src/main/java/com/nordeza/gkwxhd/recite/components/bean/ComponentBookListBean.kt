/*
 * A row in a sectioned book list: either a header, or a lesson with its read and recite info.
 */
package com.nordeza.gkwxhd.recite.components.bean

import com.chad.library.adapter.base.entity.JSectionEntity

/**
 * isHeader defaults to false, which marks a lesson row.
 */
data class ComponentBookListBean(
    var typeId: String? = null,
    var title: String? = null,
    var lessonName: String? = null,
    var lessonId: String? = null,
    val readInfo: BookReadInfo? = null,
    val reciteInfo: BookReciteInfo? = null,
    override val isHeader: Boolean = false
) : JSectionEntity()
