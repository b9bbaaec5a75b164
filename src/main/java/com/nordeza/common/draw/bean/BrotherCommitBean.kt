/*
 * Pairs a page key with a list of detail maps keyed by strings.
 */
package com.nordeza.common.draw.bean

data class BrotherCommitBean(
    val pageKey: String,
    val details: List<Map<String, Any>>
)
