/*
 * Gson maps the JSON keys teamKey and teamPoints onto teamId and teamTotalScore. teamRankLevel
 * keeps its own name.
 */
package com.nordeza.gkwxhd.idioms.view

import com.google.gson.annotations.SerializedName

data class IdiomsTeamRankInfo(
        @SerializedName("teamName") var teamName:String? = null,
        @SerializedName("teamKey") var teamId: Int = 1,
        @SerializedName("teamPoints") var teamTotalScore:Int = 0,
        var teamRankLevel:Int = 1
)
