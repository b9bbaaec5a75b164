/*
 * Nullable record in which timestamps stay plain strings and deleted_at is typed Any, so callers
 * must cast it before use.
 */
package com.nordeza.gkwxhd.idioms.api

data class IdiomMeansWord(
    var created_at: String? = null,
    var deleted_at: Any? = null,
    var id: Int? = null,
    var level_id: Int? = null,
    var meaning: String? = null,
    var name: String? = null,
    var pinyin: String? = null,
    var updated_at: String? = null
)
