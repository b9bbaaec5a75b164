/*
 * Immutable value of chapter and sub-chapter ids, answerinfos, submit details and status.
 */
package com.nordeza.common.draw.bean

data class SelectChaptersModel(
    val answerinfos: List<Answerinfo>,
    val chapterId: Int,
    val doAnswerCheck: Boolean,
    val gradePhase: Int,
    val jiaoFuSubmitDetails: List<JiaoFuSubmitDetail?>,
    val myAipenPaperID: String,
    val spendTimeFont: Int,
    val subChapterId: Int,
    val subChapterName: String,
    val submitStatus: Int,
    val pageKey: String,
    val subjectId: Int,
    val resultUrl: String?
)
