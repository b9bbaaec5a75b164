package com.nordeza.gkwxhd.recite.components.bean

/**
 * 朗读信息
 */
data class BookReadInfo(val maxScore: Int = 0, val maxScoreLevel: String? = null, val maxStudyParagraphNum: Int = 0, val totalStudyCount: Int = 0)
