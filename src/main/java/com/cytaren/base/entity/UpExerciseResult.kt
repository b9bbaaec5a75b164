/*
 * Holds an optional error string and an optional UpResult, both null by default.
 */
package com.cytaren.base.entity

data class UpExerciseResult(
    var err: String? = null,
    var result: UpResult? = null
)
