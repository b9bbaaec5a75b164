/*
 * Holds one token string, which may be null.
 */
package com.nordeza.bijiben.bean

data class GetQiniuTokenBean(
    val token: String?
)
