/*
 * Immutable file name and path pair, compared by value as a data class.
 */
package com.nordeza.android.printer.entity

data class PrinterQueueBean(
    val fileName: String,
    val filePath: String
)
