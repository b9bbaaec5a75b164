package com.nordeza.common.entity.global

/**
 * 全局接口
 */
data class GlobalBean(
    val err: Any?,
    val result: Result?
)
