/*
 * Holds display fields for one wiki user; every field is nullable and mutable.
 */
package com.nordeza.gkwxhd.wikiqa.bean

data class WikiUser(
    var created_at_display: String?,
    var logo: String?,
    var name_display: String?,
    var real_name: String?,
    var update_at_display:String?
)
