/*
 * Holds one exercise record; every property is mutable and has a default, so the class can be
 * built with no arguments.
 */
package com.cytaren.base.entity

/**
 * Text fields default to empty strings; gradeId, masteryLevelId, questionTypeId and userId default
 * to 0, while reasonId, sourceId and subjectId default to -1.
 */
data class ExerciseItem(
    var analysis:String = "",
    var analysisPic:String = "",
    var answer:String = "",
    var gradeId:Int = 0,
    var inputSourceKey:String = "",
    var knowledge:MutableList<KnowItem> = mutableListOf(),
    var masteryLevelId:Int = 0,
    var questionTitle:String = "",
    var questionTitlePic:String = "",
    var questionTypeId:Int = 0,
    var reasonId:Int = -1,
    var reasonName:String = "",
    var referenceGrade:String = "",
    var referenceId:String = "",
    var referenceKey:String = "",
    var referenceStage:String ="",
    var referenceSubject:String = "",
    var sourceId:Int = -1,
    var sourceName:String = "",
    var subjectId:Int = -1,
    var userId:Int = 0
)
