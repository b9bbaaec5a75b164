/*
 * Mutable pair of level numbers, defaulting to 1 and 900 when unset.
 */
package com.nordeza.gkwxhd.idioms.api

data class CurrentGameLevel(
    var level_sort: Int = 1,
    var max_level: Int = 900
)
