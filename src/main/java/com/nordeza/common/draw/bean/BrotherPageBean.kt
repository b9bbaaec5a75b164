package com.nordeza.common.draw.bean

/**
 * A sibling page of the current exercise page, with its input hot spots.
 */
data class BrotherPageBean(
    val pageKey: String,
    val details: List<HotSpot>
)
