/*
 * Error details from BaseEntity's err field, held as four non-null constructor values.
 */
package com.nordeza.android.printer.entity

data class ErrorEntity(
    val _nordeza: Int,
    val code: Int,
    val message: String,
    val more: String
)
