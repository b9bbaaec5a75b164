/*
 * Immutable record of three values, total, remain and used, all held as strings.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class Access(
        val total: String,
        val remain: String,
        val used: String
)
