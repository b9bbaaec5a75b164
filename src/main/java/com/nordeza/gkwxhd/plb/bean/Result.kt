/*
 * Groups a nullable list of Achieve entries with two nullable integer point values.
 */
package com.nordeza.gkwxhd.plb.bean

data class Result(
    val __PLB: List<Achieve>?,
    val point_offset: Int?,
    val current_point: Int?

)
