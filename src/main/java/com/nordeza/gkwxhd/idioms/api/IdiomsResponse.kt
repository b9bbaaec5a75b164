package com.nordeza.gkwxhd.idioms.api

/**
 * 响应泛型
 */
data class IdiomsResponse<T>(
        var err: Any? = null,
        var code: String? = null,
        var success: Boolean? = null,
        var result: ResultBean<T>? = null,
        var __timestamp: Long? = 0,
        var __runtime: Int? = 0
)
