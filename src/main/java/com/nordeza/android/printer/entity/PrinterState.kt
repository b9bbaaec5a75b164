package com.nordeza.android.printer.entity

/**
 * Event posted on EventBus for a printer state; type is one of PrinterAlertPopup's STATE_ codes.
 */
data class PrinterState(
    val type: Int
)
