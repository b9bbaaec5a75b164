/*
 * Groups ExerciseItem entries under one user id, starting from an empty mutable list.
 */
package com.cytaren.base.entity

data class UpExerciseList(
    var userId: Int = 0,
    var exerciseList: MutableList<ExerciseItem> = mutableListOf()
)
