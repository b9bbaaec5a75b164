package com.nordeza.common.draw.bean

/**
 * A course bound to a knowledge point, with its videos.
 */
data class JiucuoCourse(
    val courseId: String,
    val videos: List<Video>
)
