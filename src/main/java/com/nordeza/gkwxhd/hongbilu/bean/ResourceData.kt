/*
 * Immutable, all-nullable holder of a resource's type, URL and verification code.
 */
package com.nordeza.gkwxhd.hongbilu.bean

data class ResourceData(
    val type: String?,
    val url: String?,
    val verificationcode: String?
)
