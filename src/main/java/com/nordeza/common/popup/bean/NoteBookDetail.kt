/*
 * Wraps one notebook's detail, whose pages are in MyNoteBookDetail.
 */
package com.nordeza.common.popup.bean

data class NoteBookDetail(
    val my_aiPenPaperDetail: MyNoteBookDetail
)
