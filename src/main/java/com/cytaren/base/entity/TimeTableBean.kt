/*
 * Pairs a name with day and level numbers, defaulting to zero and empty.
 */
package com.cytaren.base.entity

data class TimeTableBean(
    var day: Int = 0,
    var level: Int = 0,
    var name: String = ""
)
