/*
 * Holds one card's answer outcome, optionally nesting first-card or last-card results of a
 * comprehensive test.
 */
package com.nordeza.gkwxhd.aicard.english.bean

import java.io.Serializable

/**
 * Both nested result types implement Serializable as well, so the whole object graph can be
 * serialized.
 */
data class CardCallBackResult(
    var cardType: String = "",
    var isRight: Boolean = false,
    var score: Int = 0,//答对的分值,答错就扣分
    var choice: Int = 4,//ABCD,4表示无选项、
    var spell: String?=null,//拼写
    var extra: String?=null,//附加字段(给多听卡片中的拼写test使用)
    var isAutoNext: Boolean = true,//答对自动滑下一张卡片
    var url: String?=null,//跟读卡片的pcm路径
    var firstCardModiTestCallBackResult: CardCallBackResultFirstModiTest?=null,
    var endCardModiTestCallBackResult: CardCallBackResultEndModiTest?=null
):Serializable
