/*
 * Result string tagged with an integer type code that defaults to 0.
 */
package com.nordeza.android.printer.entity

data class PrinterResult(
    val type:Int = 0,
    val result: String
)
