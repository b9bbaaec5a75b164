/*
 * Immutable choice with content, numeric id, index and an is_right flag.
 */
package com.nordeza.common.draw.bean

data class Selectoption(
    val content: String,
    val id: Int,
    val index: Int,
    val is_right: Boolean
)
