/*
 * Mutable data holder linking a task result's ids and status to an optional TrainingRecord.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

/**
 * An unset status stays -1, while id and task_id default to 0.
 */
data class TrainingTaskResult(var created_at: String? = null, var id: Int = 0, var member_id: Int? = null, var repair: Boolean? = null, var status: Int = -1, var task_id: Int = 0, var training_record: TrainingRecord? = null,
                              var extra: String? = null)
