package com.nordeza.gkwxhd.trainingcamp.bean

/**
 * Durations here are strings defaulting to "0", unlike the Int durations elsewhere; convert before
 * doing arithmetic.
 */
data class TrainingTaskProgressListBean (
        // 课程名称
        var courseName:String?=null,
        // 课程 ID
        var course_id:String?=null,
        // 创建时间
        var created_at:String?=null,
        var id:String?=null,
        // 小节名称
        var sectionName:String?=null,
        // 节 ID
        var section_id:String?=null,
        // 已学习时长
        var st_duration:String="0",
        // 学习时长
        var study_duration:String="0"
)
