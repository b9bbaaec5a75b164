/*
 * Holds one nullable player count, which defaults to zero when absent.
 */
package com.nordeza.gkwxhd.idioms.api

data class PlayerCount(
    var count: Int? = 0
)
