/*
 * Envelope for each poetry response; getData forwards only result and ignores err and the timings.
 */
package com.nordeza.gkwxhd.recite.bean

data class ChineseBaseBean<T>(
    var err: String? = null,
    var result: T?,
    var __timestamp: Long? = 0,
    var __runtime: Long? = 0
)
