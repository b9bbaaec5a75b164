/*
 * Generic wrapper pairing a typed data payload with an err value of any type.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class BaseData<T>(
        val err: Any,
        val data: T
)
