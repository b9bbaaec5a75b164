/*
 * Pairs a count with a non-null list of RecVideo entries.
 */
package com.nordeza.bijiben.bean

/**
 * count is a separate field and is never derived from recVideos.size.
 */
data class QueryVideosBean(
    val count: Int,
    val recVideos: List<RecVideo>
)
