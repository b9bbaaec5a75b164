/*
 * Immutable value pairing a section id with a type name and type id.
 */
package com.nordeza.common.draw.bean

data class Matche(
    val sectionId: Int,
    val type: String,
    val typeId: Int
)
