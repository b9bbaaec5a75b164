package com.nordeza.common.bbb.bean

/**
 * A page-id range the pen service reports: pages start..end of paper sizeType belong to bookType.
 */
data class BBBPageSizeBean(
    val start: Long,
    val end: Long,
    val sizeType: Int,
    val bookType: Int
)
