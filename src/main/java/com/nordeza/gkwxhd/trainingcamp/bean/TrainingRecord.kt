/*
 * Holds one training record as a data class; every field has a default, so an instance can be
 * built with no arguments.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

import java.util.ArrayList

/**
 * id, status, task_id and term_id default to 0 instead of null, so an unset value reads as zero.
 */
data class TrainingRecord(
        var content: String? = null,
        var created_at: String? = null,
        var checkComment: String? = null,
        var id: Int = 0,
        var like_count: Int? = null,
        var medias: ArrayList<String>? = null,
        var member_id: Int? = null,
        var share_count: Int? = null,
        var status: Int = 0,
        var task_id: Int = 0,
        var term_id: Int = 0,
        var type: String? = null,
        var updated_at: String? = null,
        var visibleScope: Int? = null
)
