package com.nordeza.common.entity

/**
 * The user's notebooks of one book type.
 */
data class NoteBookItem(
    val bookTypeCode: String?,
    val bookTypeName: String?,
    val booksCount: Int,
    val list: List<MyAiPenPaper>?
)
