/*
 * Holds one user's record; user_id is the only non-nullable field.
 */
package com.nordeza.common.entity

data class AiUserInfo(
    var create_time: String?,
    var token: String?,
    var user_id: Int,
    var user_name: String?,
    var user_phone: String?,
    var user_type: String?
)
