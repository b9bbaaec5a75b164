/*
 * Pairs a Result with a Long timestamp and an untyped err value.
 */
package com.nordeza.gkwxhd.entity

data class DotReadSmilarBooksBean(
    val __timestamp: Long,
    val err: Any,
    val result: Result
)
