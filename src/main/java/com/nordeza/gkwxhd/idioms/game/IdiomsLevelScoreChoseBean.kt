/*
 * Holds one points option: a name, a token and its count.
 */
package com.nordeza.gkwxhd.idioms.game

data class IdiomsLevelScoreChoseBean(
    var name: String? = null,
    var token: String? = null,
    //积分对应的数量
    var value: Int? = 0
)
