/*
 * Serializable response holding a count, an optional ts and a nullable list of card results.
 */
package com.nordeza.gkwxhd.aicard.english.bean

import java.io.Serializable
import java.util.ArrayList

data class AICardResponse(
    var ts: Long? = null,
    var sum: Int = 0,
    var cardList: ArrayList<AICardResult>? = null
): Serializable
