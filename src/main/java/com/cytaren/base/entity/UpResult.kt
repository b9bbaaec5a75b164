/*
 * Holds a message and a saved id, defaulting to an empty string and zero.
 */
package com.cytaren.base.entity

data class UpResult(
    var msg: String = "",
    var savedId: Int = 0
)
