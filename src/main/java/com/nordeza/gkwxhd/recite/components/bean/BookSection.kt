/*
 * Holds one titled section's read and recite info; every field may be null.
 */
package com.nordeza.gkwxhd.recite.components.bean

data class BookSection(
        val readInfo: BookReadInfo? = null,
        val reciteInfo: BookReciteInfo? = null,
        val title: String? = null,
        val typeId: String? = null
)
