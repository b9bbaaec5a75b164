package com.nordeza.common.draw.bean

/**
 * Question bank check of a submission; failed when answers matched no option.
 */
data class TiKuReturn(
    val success: Boolean,
    val selectOptionIndexNotMatchedList: List<SelectOptionIndexNotMatched>
)
