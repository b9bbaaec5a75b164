/*
 * One timed, scored entry per char; numeric fields default to zero, dp_type to 1.
 */
package com.nordeza.gkwxhd.recite.bean

data class RealtimeDetail(
    var char: String? = null,
    var dp_type: Int = 1,
    var dur: Int = 0,
    var end: Int = 0,
    var score: Double = 0.0,
    var start: Int = 0
)
