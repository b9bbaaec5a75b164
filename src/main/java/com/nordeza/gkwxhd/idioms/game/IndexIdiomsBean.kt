/*
 * Pairs an optional IdiomsBean with an integer index that defaults to -1.
 */
package com.nordeza.gkwxhd.idioms.game

data class IndexIdiomsBean constructor(
    var index: Int = -1,
    var bean: IdiomsBean? = null
)
