/*
 * Holds a response's numeric code, message and optional BookListData payload, each defaulting to
 * null.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class BookListResponse(
    var code: Int? = null,
    var `data`: BookListData? = null,
    var message: String? = null
)
