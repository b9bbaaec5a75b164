/*
 * Holds nullable action, organ and uid values.
 */
package com.nordeza.gkwxhd.plb.bean

data class Debug(
        val action: String?,
        val organ: String?,
        val uid: Int?
)
