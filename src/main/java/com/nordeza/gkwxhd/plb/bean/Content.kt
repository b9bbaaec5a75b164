/*
 * Wraps an optional Body with optional level and type numbers.
 */
package com.nordeza.gkwxhd.plb.bean

data class Content(
        val body: Body?,
        val level: Int?,
        val type: Int?
)
