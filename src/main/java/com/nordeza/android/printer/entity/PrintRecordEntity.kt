/*
 * Reply to saving a print record: the stored history entry plus a success flag.
 */
package com.nordeza.android.printer.entity

data class PrintRecordEntity(
    val history: HistoryBean,
    val success: Boolean
)
