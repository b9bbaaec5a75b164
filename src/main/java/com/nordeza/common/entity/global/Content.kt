/*
 * Pairs a nullable Body with nullable level and type numbers; each Achieve holds one.
 */
package com.nordeza.common.entity.global

data class Content(
        val body: Body?,
        val level: Int?,
        val type: Int?
)
