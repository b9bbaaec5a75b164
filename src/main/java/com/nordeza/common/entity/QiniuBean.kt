package com.nordeza.common.entity

/**
 * Upload token for the Qiniu object store.
 */
data class QiniuBean(
    val uptoken: String?
)
