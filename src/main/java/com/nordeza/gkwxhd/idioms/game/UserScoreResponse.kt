/*
 * Wraps a UserScoreInfo payload with a nullable code and message.
 */
package com.nordeza.gkwxhd.idioms.game

data class UserScoreResponse(
    var code: Int? = null,
    var data: UserScoreInfo? = null,
    var message: String? = null
)
