/*
 * Describes one subject entry with icon, name, sort value and timestamps; deleted_at and
 * work_subject_id are untyped and default to null.
 */
package com.nordeza.gkwxhd.jiucuoben.bean

data class SubListItem(
    val created_at: String,
    val deleted_at: Any? = null,
    val icon: String,
    val id: Int,
    val name: String,
    val noCourse: String,
    val pivot: Pivot,
    val sort: String,
    val updated_at: String,
    val work_subject_id: Any? = null
)
