/*
 * Mutable record of one day's task: its state, score, optional result and extra data.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

/**
 * A new instance counts as study (isStudy true) and unfinished, with layoutType 0.
 */
data class DayTask(
    var layoutType:Int=0,
    //创建时间
    var created_at: String? = null,
    //天数
    var day: Int = 0,
    var description: String? = null,
    var finished: Boolean = false,
    var id: Int = 0,
    var isStudy: Boolean = true,
    var level: Int = 0,
    var score: Int = 0,
    var term_id: Int? = null,
    var title: String? = null,
    var training_task_result: TrainingTaskResult? = null,
    var typable: String? = null,
    var extra: TrainingCampTaskExtra? = null,
)
