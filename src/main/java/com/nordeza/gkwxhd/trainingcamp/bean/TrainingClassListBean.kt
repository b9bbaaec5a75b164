/*
 * Holds one day's subject and AI class plan, or marks a title row.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class TrainingClassListBean(
    //天
    var day : Int = 1,

    //学科课程安排
    var studyClass: String? = "",

    //AI课程安排
    var aiClass: String? = "",

    //是否是标题bean
    var isTitle : Boolean = false
)
