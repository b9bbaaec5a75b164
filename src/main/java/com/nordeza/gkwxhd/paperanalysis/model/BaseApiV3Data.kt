/*
 * Generic wrapper pairing a typed data payload with an integer status, a message and an integer
 * encryption flag.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class BaseApiV3Data<T>(
        val status: Int,
        val data: T,
        val msg: String,
        val isEncryption: Int
)
