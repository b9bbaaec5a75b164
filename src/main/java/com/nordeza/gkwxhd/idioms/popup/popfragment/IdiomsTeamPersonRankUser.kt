/*
 * Holds one user's avatar, names and uid, each nullable and null by default.
 */
package com.nordeza.gkwxhd.idioms.popup.popfragment

data class IdiomsTeamPersonRankUser(
var avatar: String? = null,
var nick_name: String? = null,
var real_name: String? = null,
var uid: String? = null
)
