/*
 * Wraps the current term's course list, which stays null until it is assigned.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class TrainingSubClassData (
        //当前营期的课程列表
        var list: MutableList<TrainingSubClassBean>? = null
)
