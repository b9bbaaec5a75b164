/*
 * Models one question for Gson: the JSON keys content, selectoptions and analysis fill question,
 * answers and desc, while the three Boolean flags start false.
 */
package com.nordeza.gkwxhd.wikiqa.bean

import com.google.gson.annotations.SerializedName

data class WikiQA(
    var qid: String? = null,
    var history_id: Int = 0,
    @SerializedName("content")
    var question: String? = null,
    @SerializedName("selectoptions")
    var answers: ArrayList<WikiAnswerResult>? = null,
    @SerializedName("analysis")
    var desc: String? = null,
    var audioUrl: String? = null,
    var isAnswered: Boolean = false,
    var isAnsweredRight: Boolean = false,
    var isTTSRead: Boolean = false
)
