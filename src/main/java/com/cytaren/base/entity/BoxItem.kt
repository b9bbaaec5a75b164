/*
 * Mutable record of one item's position, size, margins, an ExerciseItem and three path strings.
 */
package com.cytaren.base.entity

/**
 * Every parameter has a default, so BoxItem() builds zero sizes and empty paths.
 */
data class BoxItem(
        var mPos: Int = 0,
        var width: Int = 0,
        var height: Int = 0,
        var marginLeft: Int = 0,
        var marginTop: Int = 0,
        var exerciseItem: ExerciseItem = ExerciseItem(),
        var is_rtr: Int = 0,
        var path: String = "",
        var path_rtr: String = "",
        var path_analysis: String = "",
)
