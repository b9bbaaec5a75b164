/*
 * Holds one record that ties a user id to an idiom level, with its result and timestamps.
 */
package com.nordeza.gkwxhd.idioms.api

/**
 * Every property is nullable and defaults to null, so the class can be built with no arguments.
 */
data class IdiomsMeansData(
        var created_at: String? = null,
        var deleted_at: Any? = null,
        var id: Int? = null,
        var idiom_level: IdiomLevelBean? = null,
        var level_id: Int? = null,
        var level_sort: Int? = null,
        var matrix_in_record: String? = null,
        var result: Int? = null,
        var uid: Int? = null,
        var updated_at: String? = null
)
