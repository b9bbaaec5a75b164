/*
 * Pairs other idiom characters with nested lists of idiom bean rows.
 */
package com.nordeza.gkwxhd.idioms.game

data class IdiomsOtherFinder(
    // 其他组成此成语的字
    var others: List<IdiomsBean>? = null,
    var idioms: ArrayList<ArrayList<IdiomsBean>>? = null
)
