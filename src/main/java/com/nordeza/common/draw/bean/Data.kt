/*
 * Holds nested integer box lists, candidate strings (only cand is nullable), a code and error
 * text.
 */
package com.nordeza.common.draw.bean

data class Data(
    val boxs: List<List<Int>>,
    val cand: List<String>?,
    val cands: List<String>,
    val code: Int,
    val error: String
)
