/*
 * Mutable record of seven fields where only user_id is non-null, so every construction must supply
 * it.
 */
package com.nordeza.common.entity

data class UserBean(
    var _extra: List<Any>?,
    var auth_code: String?,
    var auth_sdktoken: String?,
    var auth_token: String?,
    var code: String?,
    var user_id: Int,
    var userinfo: UserInfo?
)
