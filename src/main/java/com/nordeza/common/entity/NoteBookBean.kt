package com.nordeza.common.entity

/**
 * Reply of my_aiPenPapers: the user's notebooks grouped by book type.
 */
data class NoteBookBean(
    val my_aiPenPapers: List<NoteBookItem>?
)
