/*
 * Groups one day's tasks with separate finished and studyFinished flags.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class DayTaskResult(
    var day: Int = 0,
    var finished: Boolean = false,
    var studyFinished: Boolean = false,
    var tasks: ArrayList<DayTask>? = null
)
