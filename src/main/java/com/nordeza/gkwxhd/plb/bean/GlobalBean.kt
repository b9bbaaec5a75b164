/*
 * Response of getEventResult: an untyped err plus an optional Result.
 */
package com.nordeza.gkwxhd.plb.bean

data class GlobalBean(
        val err: Any?,
        val result: Result?
)
