/*
 * Wraps one success flag, with the value equality and copy of a data class.
 */
package com.nordeza.android.printer.entity

data class PrinterSetting (
    val success: Boolean
)
