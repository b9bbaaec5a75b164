/*
 * Describes one course of the current term; every field, the study duration included, may be null.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class TrainingSubClassBean (
        //图标
        var icon:String?=null,
        //字母缩写
        var mcode:String?=null,
        //课程名称
        var name:String?=null,
        //已学习多少时长
        var study_duration:Int?=null,
        var schema:String?=null
)
