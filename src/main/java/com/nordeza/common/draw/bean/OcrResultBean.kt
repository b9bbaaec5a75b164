/*
 * Holds an optional DataBean payload beside an untyped, non-null err value.
 */
package com.nordeza.common.draw.bean

data class OcrResultBean(
    val data: DataBean?,
    val err: Any
)
