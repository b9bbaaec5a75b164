/*
 * Single-method callback that receives an integer state value through onChange.
 */
package com.nordeza.android.printer.interfaces

interface PrinterActionListener {
    fun onChange(state: Int)
}
