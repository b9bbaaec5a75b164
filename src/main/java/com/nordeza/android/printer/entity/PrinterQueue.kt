package com.nordeza.android.printer.entity

/**
 * A plain class, so equality compares references. mac is null when omitted; type and value are
 * required.
 */
class PrinterQueue(
    val type: String,//类型
    val value: String,//内容
    val mac: String? = null//链接的mac地址
) {

}
