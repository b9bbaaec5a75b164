/*
 * A mutable, Serializable record for one word inside a study score. Every field has a default, so
 * an entry can be built empty and filled in field by field.
 */
package com.nordeza.gkwxhd.wikiqa.api

import java.io.Serializable
import java.util.ArrayList

/**
 * The nullable fields stay null until they are set, so code that reads score, word, url or the
 * lists must handle the unset case.
 */
data class CardRequestWordsBean (
        // id
        var id:Int = 0,
        // 卡片id
        var word_id:Int = 0,
        // 选项
        var choice:Int = 0,
        // 分数
        var score:Int?= null,
        // 单词
        var word:String?= null,
        // 翻译
        var spell:String?= null,
        // 音标数组
        var phoneticList:ArrayList<String>?= null,
        // word_id 对应的图片url
        var url:String?= null,
        // 附加字段
        var extra:ArrayList<String>?= null
): Serializable
