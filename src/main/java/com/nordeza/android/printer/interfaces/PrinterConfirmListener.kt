/*
 * Single-method callback receiving a confirmation with an integer type that may be null.
 */
package com.nordeza.android.printer.interfaces

interface PrinterConfirmListener {
    fun onConfirm(type: Int?)
}
