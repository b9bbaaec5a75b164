package com.nordeza.common.entity.global

/**
 * 全局
 */
data class Achieve(
    val content: Content?,
    val type: String?
)
