/*
 * Plain holder of nullable device fields; not a data class, so instances compare by identity.
 */
package com.nordeza.android.printer.entity

class PrinterInfoEntity(
    val sn: String?,
    val mac: String?,
    val firmware: String?,
    val model: String?,
    val powerOffTime:Int?
) {

}
