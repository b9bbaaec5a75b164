/*
 * Holds the list of pages inside one notebook's detail.
 */
package com.nordeza.common.popup.bean

data class MyNoteBookDetail(
    val myAiPenPaperPages: List<NoteBookDetailPage>
)
