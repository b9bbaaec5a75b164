/*
 * Holds one course section's playable resource as immutable data: provider video lists, tokens,
 * section details and saved study progress.
 */
package com.nordeza.gkwxhd.hongbilu.bean

/**
 * All properties are nullable without defaults; m3u8Video nests lists of M3u8Video.
 */
data class Resource(
    val baishanVideo: List<BaishanVideo>?,
    val canChangeCC: Boolean?,
    val checkVideoToken: String?,
    val courseId: String?,
    val firstSource: String?,
    val has_question: String?,
    val m3u8Video: List<List<M3u8Video>>?,
    val qiniuVideo: List<QiniuVideo>?,
    val qiniuVideo_default: Int?,
    val resourceData: ResourceData?,
    val resourceType: Int?,
    val sectionDuration: String?,
    val sectionId: Int?,
    val sectionName: String?,
    val spareSource: String?,
    val studyRecordCurrentPlayTime: Int?,
    val studyRecordId: Int?,
    val studyRecordStudyDuration: String?,
    val videoToken: String?,
    val videoexam: String?
)
