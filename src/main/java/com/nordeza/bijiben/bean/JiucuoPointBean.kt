/*
 * Wraps one nullable Result value under the result field.
 */
package com.nordeza.bijiben.bean

data class JiucuoPointBean(
    val result: Result?
)
