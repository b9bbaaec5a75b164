/*
 * Pairs a team's points with its current ranking, both defaulting to zero.
 */
package com.nordeza.gkwxhd.idioms.popup.popfragment

data class IdiomsTeamScore(
var teamPoint: Int = 0,
var currentRanking: Int = 0
)
