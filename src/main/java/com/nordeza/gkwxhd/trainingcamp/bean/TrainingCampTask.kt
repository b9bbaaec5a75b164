/*
 * Holds one task's data; every field has a default, such as day 1, status -1 and empty strings for
 * title, description and typable.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class TrainingCampTask(
        var layoutType: Int = 0,
        var taskId: Int = 0,
        var title: String? = "",
        var day: Int = 1,
        var description: String? = "",
        var content: String? = null,
        var extra : TrainingCampTaskExtra? = null,
        var typable: String? = "",
        var score: Int = 0,
        var finished: Boolean = false,
        var complete_time: String? = null,
        var status: Int = -1
)
