package com.nordeza.common.ktx

/**
 * Medal weights are kept in tenths; divF shows them as a decimal, e.g. 15 gives "1.5".
 */
fun Int.divF(): String = (this / 10f).toString()

@JvmName("divFOf")
fun divF(value: Int): String = value.divF()
