/*
 * Describes a level by its string number and file name, with pass and lock flags that default to
 * false.
 */
package com.nordeza.gkwxhd.idioms.level

data class IdiomsLevelBean constructor(
    var level: String = "1",
    var fileName: String = "",
    var isPass: Boolean = false,
    var isLocked: Boolean = false
)
