/*
 * A printer as listed by the my-printer call, identified by id, MAC address and model.
 */
package com.nordeza.android.printer.entity

data class Printer(
    val id: Int,
    val mac: String,
    val model: String
)
