/*
 * Pairs an answer's text content with its integer fill answer id.
 */
package com.nordeza.common.draw.bean

data class FillAnswers2(
    val content: String,
    val fillAnswerId: Int
)
