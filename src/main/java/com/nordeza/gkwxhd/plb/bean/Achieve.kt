/*
 * Holds a nullable Content payload together with a nullable type string.
 */
package com.nordeza.gkwxhd.plb.bean

data class Achieve(
        val content: Content?,
        val type: String?
)
