/*
 * Single-method callback asking that a scan be run again, with no arguments.
 */
package com.nordeza.android.printer.interfaces

interface PrinterScanListener {
    fun scanAgain()
}
