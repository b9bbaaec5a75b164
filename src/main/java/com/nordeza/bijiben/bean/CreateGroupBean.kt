/*
 * Holds the result of creating a group: two flags and the RecVideoGroup.
 */
package com.nordeza.bijiben.bean

data class CreateGroupBean (
    val isCreated: Boolean,
    val recVideoGroup: RecVideoGroup,
    val success: Boolean
)
