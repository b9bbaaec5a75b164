/*
 * Describes a user by id and three nullable name fields.
 */
package com.nordeza.gkwxhd.idioms.api

data class IdiomsNoticeUser(
        var id: Int? = null,
        var nick_name: String? = null,
        var real_name: String? = null,
        var username: String? = null
)
