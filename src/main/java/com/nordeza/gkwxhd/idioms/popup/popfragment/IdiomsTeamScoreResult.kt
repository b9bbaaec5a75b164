/*
 * Pairs a month and a day IdiomsTeamScore, both nullable, mutable and null by default.
 */
package com.nordeza.gkwxhd.idioms.popup.popfragment

data class IdiomsTeamScoreResult(var month: IdiomsTeamScore? = null, var day: IdiomsTeamScore? = null)
