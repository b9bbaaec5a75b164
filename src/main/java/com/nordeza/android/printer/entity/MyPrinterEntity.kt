/*
 * Payload of the my-printer call: the user's printers as a non-null list.
 */
package com.nordeza.android.printer.entity

data class MyPrinterEntity(
    val list: List<Printer>
)
