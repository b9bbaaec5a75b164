/*
 * Response fields carrying point values and a success flag.
 */
package com.nordeza.gkwxhd.idioms.game

data class IdiomsScoreRewardBean(
    var offset_point: Int? = 0,
    var current_point: Int? = 0,
    var success: Boolean? = false,
)
