/*
 * One saved print record as returned by the server, with snake_case keys matching the JSON names
 * directly.
 */
package com.nordeza.android.printer.entity

data class HistoryBean(
    val created_at: String,
    val direct: String,
    val height: Int,
    val id: Int,
    val img: String,
    val printer_id: Int,
    val updated_at: String,
    val user_id: Int,
    val width: Int
)
