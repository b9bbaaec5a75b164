/*
 * Nullable list of study data with a total count that defaults to zero.
 */
package com.nordeza.gkwxhd.recite.components.bean

data class ComponentStudyHistory(
    var data: List<ComponentStudyData>? = null,
    var totalCounts: Int = 0
)
