/*
 * Mutable holder for uptoken, bucket and cdnHost; every field has a default, so a no-argument
 * constructor exists.
 */
package com.nordeza.android.printer.entity

data class QiniuTokenEntity(
    var uptoken: String = "",
    var bucket: String = "",
    var cdnHost: String = ""
)
