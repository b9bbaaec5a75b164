/*
 * Holds one recorded video's data as a data class. Every field is nullable, and it nests a Creator
 * and the RecVideoGroup it belongs to.
 */
package com.nordeza.bijiben.bean

data class RecVideo(
    val created_at: String?,
    val creator: Creator?,
    val creator_uid: Int?,
    val deleted_at: Any?,
    val duration: Any?,
    val fileSize: Any?,
    val groupId: Int?,
    val knowledgeId: String?,
    val m3u8Url: String?,
    var name: String?,
    val persistentId: Any?,
    val rec_video_group: RecVideoGroup?,
    val rec_video_id: Int?,
    val saveUrl: String?,
    val playurl: String?,
    val screenshot: String?,
    val status: Int?,
    val updated_at: String?
)
