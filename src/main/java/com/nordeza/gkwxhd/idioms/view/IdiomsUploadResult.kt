/*
 * Holds the level and point counts from an upload plus an optional team score result, with every
 * count defaulting to zero.
 */
package com.nordeza.gkwxhd.idioms.view

import com.nordeza.gkwxhd.idioms.popup.popfragment.IdiomsTeamScoreResult

data class IdiomsUploadResult(var levels: Int = 0, var todayPoints: Int = 0, var addPoints: Int = 0, var todayMallPointsAdded: Int = 0, var addPoint: Int = 0, var team: IdiomsTeamScoreResult? = null)
