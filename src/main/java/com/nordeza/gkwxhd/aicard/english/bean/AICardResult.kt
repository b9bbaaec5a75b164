/*
 * Serializable state for one card: ids, a type string, an optional word, answer flags and right,
 * wrong and total counters. Every field has a default, so a parser can leave out any of them.
 */
package com.nordeza.gkwxhd.aicard.english.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AICardResult(
    var cardId: Int = 0,
    var cardType: String? = null,
    var hasNextCard: Boolean = false,
    var paperId: Int = 0,
    var word: AICardWord? = null,
    var isAnswered: Boolean = false,   //当前卡片是否已答题
    var isAnsweredRight: Boolean = false,   //当前卡片是否答对
    @SerializedName("rightNum") var _local_right_number_: Int = 0,     //回答正确的个数
    @SerializedName("wordSum") var _local_total_number_: Int = 0,     //总共题数
    @SerializedName("wrongNum") var _local_wrong_number_: Int = 0,     //回答错误的个数
    var reportUrl: String? = null
): Serializable
