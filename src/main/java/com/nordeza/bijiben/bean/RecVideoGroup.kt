/*
 * Describes a video group. Only id is non-nullable, and name can be reassigned.
 */
package com.nordeza.bijiben.bean

data class RecVideoGroup(
    val created_at: String?,
    val deleted_at: Any?,
    val id: Int,
    var name: String?,
    val updated_at: String?,
    val user_id: Int?
)
