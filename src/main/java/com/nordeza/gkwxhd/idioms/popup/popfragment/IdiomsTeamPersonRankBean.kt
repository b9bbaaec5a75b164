/*
 * Holds a team's key, name, rank points and team points with its users, all nullable.
 */
package com.nordeza.gkwxhd.idioms.popup.popfragment

data class IdiomsTeamPersonRankBean(
var rankPoints: Int? = null,
var teamKey: Int? = null,
var teamName: String? = null,
var teamPoints: Int? = null,
var users: ArrayList<IdiomsTeamPersonRankUser>? = null
)
