package com.nordeza.gkwxhd.trainingcamp.bean

import java.util.ArrayList

/**
 * Both durations default to 0 and are never null; recList may be null.
 */
data class TrainingTaskProgress (
        // 应学习时长
        var duration:Int=0 ,
        // 已学习时长
        var st_duration:Int=0,
        // 任务进度列表
        var recList:ArrayList<TrainingTaskProgressListBean>?=null
) {
    /** The share of the task studied, as the task list shows it (duration over st_duration). */
    val process: Float get() = if (st_duration == 0) 0f else duration.toFloat() / st_duration
}
