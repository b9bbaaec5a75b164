/*
 * Mutable holder for one term's settings, progress, task cards and member, with defaults so it can
 * be built empty.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

/**
 * When nothing is passed, days is 7, no is 0 and every nullable field is null.
 */
data class CurrentTermAct(
    var no: Int = 0,
    var days: Int = 7,
    var created_at: String? = null,
    var currentDay: Int = 0,
    var description: String? = null,
    var end_time: String? = null,
    var id: Int = 0,
    var loop: Boolean? = null,
    var maxNo: Int? = null,
    var recordNum: Int? = null,
    var start_time: String? = null,
    var type: String? = null,

    var tasks: List<TrainingCampTaskCard>? = null,
    var member: CurrentMember? = null
)
