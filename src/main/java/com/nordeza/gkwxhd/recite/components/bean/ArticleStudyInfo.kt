/*
 * One recent study record: action, score and its level, paragraph count, and time.
 */
package com.nordeza.gkwxhd.recite.components.bean

data class ArticleStudyInfo(
        var action: String? = null,
        var score: Int = 0,
        var scoreLevel: String? = null,
        var studyParagraphNum: Int = 0,
        var studyTime: String? = null
)
