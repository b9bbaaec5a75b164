/*
 * Two callbacks: one signals the end of a countdown, the other passes a new orientation value.
 */
package com.nordeza.android.printer.interfaces

interface PrinterStateListener {
    fun onCountDownEnd()
    fun onOrientationChange(orientation: Int)
}
