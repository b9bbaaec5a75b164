/*
 * Single-method callback asking its implementer to start a scan, with no arguments.
 */
package com.nordeza.android.printer.interfaces

interface PrinterQrCodeListener {
    fun scan()
}
