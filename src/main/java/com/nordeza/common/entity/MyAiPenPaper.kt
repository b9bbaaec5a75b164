package com.nordeza.common.entity

/**
 * One pen notebook of the user: title, purpose note, cover and the record it is linked to.
 */
data class MyAiPenPaper(
    val myAiPenPaperID: String?,
    val bookID: String?,
    val title: String?,
    val remark: Any?,
    val cover: String?,
    val updatedAt: String?,
    val recordLink: RecordLink?
) {
    data class RecordLink(
        val name: String?,
        val url: String?
    )
}
