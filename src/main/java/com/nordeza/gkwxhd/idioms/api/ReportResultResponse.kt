/*
 * Pairs a nullable numeric type with a result flag defaulting to false.
 */
package com.nordeza.gkwxhd.idioms.api

data class ReportResultResponse(
    var type: Int? = null,
    var result: Boolean? = false
)
