/*
 * Per-character test result with text, timing, score and tone; dp_type defaults to 1.
 */
package com.nordeza.gkwxhd.recite.bean

data class TestDetail(
    var char: String? = null,
    var chn_char: String? = null,
    var dp_type: Int = 1,
    var dur: Int = 0,
    var end: Int = 0,
    var score: Double = 0.0,
    var start: Int = 0,
    var tone: Int = 0
)
