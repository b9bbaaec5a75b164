package com.nordeza.gkwxhd.wikiqa.api

import java.io.Serializable
import java.util.ArrayList

/**
 * Serializable, so every nested field type must stay Serializable too; ArrayList already is.
 */
data class CardRequestOptions(
        var random: Int = 0,
        //    booksv1=课本表,  danciv1=旧词书表,  cardv1=百科背词卡表,  cardv2=阅读背单词卡表,  cardv3=错误档案表,  cardv4=以图记词卡表 ,
        var cardTypeList:ArrayList<String>? = null
):Serializable
