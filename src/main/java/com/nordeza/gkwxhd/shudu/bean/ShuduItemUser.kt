/*
 * Holds a user's fields; every field is nullable and starts as null, so a partly filled record
 * still builds.
 */
package com.nordeza.gkwxhd.shudu.bean

data class ShuduItemUser(
    var created_at_display: String? = null,
    var id: Int? = null,
    var logo: String? = null,
    var name_display: String? = null,
    var real_name: String? = null,
    var update_at_display: String? = null
)
