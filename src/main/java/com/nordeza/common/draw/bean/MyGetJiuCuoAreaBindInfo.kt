package com.nordeza.common.draw.bean

/**
 * 选区查询绑定知识点数据类
 */
data class MyGetJiuCuoAreaBindInfo(
    var courses: List<JiucuoCourse>? = null,
    var cuotiDetailUrl: String,
    var konwledgeName: String,
    var workUrl: String,
    var areaID: String,
    var konwledgeID: String,
    var gradePhase: String,
    var gkSubjectID: String,
    var gkSubjectName: String,
    var tkSubjectID: Int
)
