/*
 * Holds one study record, keyed by card type and paper id, with its study time and per-word
 * results. A list of these is the scoreList sent to the save and summary card calls.
 */
package com.nordeza.gkwxhd.wikiqa.api

import java.io.Serializable
import java.util.ArrayList

data class CardRequestScoreListBean (
        //card表cardType值
        var cardType:String? = null,
        //paper表id
        var paperId:Int = 0,
        //学习时间（秒，大于0的任何整数都行）
        var studyTime:Int = 0,
        var words: ArrayList<CardRequestWordsBean>? = null
) : Serializable
