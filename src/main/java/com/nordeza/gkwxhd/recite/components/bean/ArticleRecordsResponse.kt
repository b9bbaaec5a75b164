/*
 * Payload of getRecentStudyInfo: the list of recent study records, or null.
 */
package com.nordeza.gkwxhd.recite.components.bean

data class ArticleRecordsResponse(
        var studyInfos: List<ArticleStudyInfo>? = null,
)
