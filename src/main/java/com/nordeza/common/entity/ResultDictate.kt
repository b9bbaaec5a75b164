package com.nordeza.common.entity

/**
 * Answer of querySectionListIsDictate: per section, whether a dictation was handed in.
 */
data class ResultDictate(
    val querySectionListIsDictate: List<SectionDictate>?
) {
    data class SectionDictate(
        val sectionID: Int?,
        val tingxie: Boolean?,
        val createdAt: String?,
        val errNum: Int?
    )
}
