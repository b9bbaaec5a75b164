/*
 * Best recite score and its level, top paragraph count, and total study count.
 */
package com.nordeza.gkwxhd.recite.components.bean

data class BookReciteInfo(
    val maxScore: Int = 0,
    val maxScoreLevel: String? = null,
    val maxStudyParagraphNum: Int = 0,
    val totalStudyCount: Int = 0
)
