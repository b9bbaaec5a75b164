/*
 * Groups an id and order string with an optional list of Sense entries.
 */
package com.nordeza.gkwxhd.idioms.api

data class Section(
    var id: String? = null,
    var order: String? = null,
    var sense: ArrayList<Sense>? = null
)
