/*
 * Carries the cover, title and autoHide values that a Content nests; every field may be null.
 */
package com.nordeza.common.entity.global

data class Body(
        val cover: String?,
        val title: String?,
        val autoHide: Int?
)
