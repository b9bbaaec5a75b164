/*
 * Holds one user's profile and login counters as a data class whose properties are all var, so
 * holders can change any of them after construction.
 */
package com.nordeza.common.entity

data class UserInfo(
    var cookieStudent: String?,
    var grade_id: Int,
    var gradename: String?,
    var isTrueTeacher: Boolean?,
    var login_day: Int,
    var login_day_continuity: Int,
    var logo: String?,
    var mobile: String?,
    var nick_name: String?,
    var partner_id: String?,
    var real_name: String?,
    var user_channel_type: String?,
    var user_id: Int,
    var user_type: String?
)
