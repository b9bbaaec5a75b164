package com.nordeza.gkwxhd.trainingcamp.bean

/**
 * 训练营的内容绑定类
 */
data class TrainingResult(
        //当前所在的营期
        var current_member: CurrentMember? = null,
        //当前营期的课程信息
        var current_term: CurrentTermAct? = null,
        //下期营期的课程信息
        var next_term: NextTermAct? = null,
        //状态码
        var status: Int? = null
)
