package com.nordeza.gkwxhd.shudu.bean

/**
 * 用户竞速各关卡的具体状态
 */

data class UserLevelBean(
    var question_count: Int = 0,//关卡已解题数
    var result_count: Int = 0,//关卡正确提交次数
    var stage: Int = 4,//数独难度
)
