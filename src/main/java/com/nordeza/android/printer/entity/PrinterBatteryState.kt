/*
 * Holds a printer battery reading as a single integer.
 */
package com.nordeza.android.printer.entity

data class PrinterBatteryState(
    val battery: Int
)
