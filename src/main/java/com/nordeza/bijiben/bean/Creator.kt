/*
 * Holds one creator's profile and account fields as a read-only data class, so equality, hashing
 * and copy work by value.
 */
package com.nordeza.bijiben.bean

/**
 * Every property is nullable, so any field may be absent and callers must null-check each one;
 * deleted_at and spread_date are typed Any? and carry no fixed type.
 */
data class Creator(
    val amount: Int?,
    val channel_id: Int?,
    val city: String?,
    val confirmed: Int?,
    val created_at: String?,
    val created_at_display: String?,
    val created_ip: Int?,
    val deleted_at: Any?,
    val email: String?,
    val id: Int?,
    val last_login_ip: Int?,
    val last_login_time: String?,
    val location_id: Int?,
    val logo: String?,
    val mobile: String?,
    val name_display: String?,
    val nick_name: String?,
    val province: String?,
    val real_name: String?,
    val remark: String?,
    val school: String?,
    val sex: Int?,
    val spread_date: Any?,
    val spread_id: Int?,
    val status: Int?,
    val study_time: Int?,
    val subdistrict: String?,
    val update_at_display: String?,
    val updated_at: String?,
    val user_type: Int?,
    val username: String?
)
