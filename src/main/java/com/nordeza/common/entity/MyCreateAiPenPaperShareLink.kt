/*
 * Immutable wrapper around a single shortLink string, which may be null.
 */
package com.nordeza.common.entity

data class MyCreateAiPenPaperShareLink(
        val shortLink: String?
)
