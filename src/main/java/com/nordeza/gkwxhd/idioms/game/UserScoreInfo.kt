/*
 * Holds a user's score fields, all nullable and null by default.
 */
package com.nordeza.gkwxhd.idioms.game

data class UserScoreInfo(
    var point_offset: Int? = null,
    var restPoint: Int? = null,
    var ts: Int? = null,
    var uid: String? = null
)
