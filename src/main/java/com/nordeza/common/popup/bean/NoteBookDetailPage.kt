/*
 * Describes one notebook page: its id, key, number, pixel size, flags and thumbnail URL.
 */
package com.nordeza.common.popup.bean

data class NoteBookDetailPage(
    val id: String,
    val isCollect: Boolean,
    val islast: Boolean,
    val pageKey: String,
    val page_number: Int,
    val px_height: Int,
    val px_width: Int,
    val thumUrl: String
)
