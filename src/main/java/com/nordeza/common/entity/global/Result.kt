/*
 * Holds the Achieve list kept under __PLB plus point_offset; both may be null, and GlobalBean
 * nests this.
 */
package com.nordeza.common.entity.global

data class Result(
    val __PLB: List<Achieve>?,
    val point_offset: Int?
)
