/*
 * Holds two boolean flags, isCheck and isLast, both false by default.
 */
package com.nordeza.gkwxhd.idioms.level

data class IdiomsLevelProgress constructor(
    var isCheck: Boolean = false,
    var isLast: Boolean = false
)
