/*
 * One answer option; Gson fills answer from the JSON key "content", and is_right is a val, fixed
 * once built.
 */
package com.nordeza.gkwxhd.wikiqa.bean

import com.google.gson.annotations.SerializedName

data class WikiAnswerResult(
    @SerializedName(value = "content")
    var answer: String? = null,

    var isSelected: Boolean = false,
    val is_right: Boolean = false,
    var id: Long = 0,
    var isShowErrorAnimation: Boolean = false
)
