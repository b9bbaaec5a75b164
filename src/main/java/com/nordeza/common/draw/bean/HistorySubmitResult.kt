/*
 * Records a submission's status, result URL and Long timestamp, where the sub-chapter fields may
 * be null.
 */
package com.nordeza.common.draw.bean

data class HistorySubmitResult(
    val subChapterName: String?,
    val subChapterId: Int?,
    val resultUrl: String,
    val submitStatus: Int,
    val submitTimeStamp: Long)
