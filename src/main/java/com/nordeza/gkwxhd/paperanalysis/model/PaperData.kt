/*
 * Pairs an optional PaperDataEntity list with optional erase RtrData; both default to null when
 * absent.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class PaperData(
    val data: MutableList<PaperDataEntity>? = null,
    val erase: RtrData? = null
)
