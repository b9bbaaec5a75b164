/*
 * Carries a level result report; type defaults to 1, other fields null.
 */
package com.nordeza.gkwxhd.idioms.api

data class ReportResultBean(
    var type: Int = 1,
    var level_id: Int? = null,
    var level_sort: Int? = null,
    var break_levels: Int? = null,
    var break_time: Int? = null,
)
