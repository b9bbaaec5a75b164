/*
 * Immutable wrapper around a nullable MyCreateAiPenPaperShareLink, so reaching shortLink takes two
 * null checks.
 */
package com.nordeza.common.entity

data class QRBean(
        val my_createAiPenPaperShareLink: MyCreateAiPenPaperShareLink?
)
