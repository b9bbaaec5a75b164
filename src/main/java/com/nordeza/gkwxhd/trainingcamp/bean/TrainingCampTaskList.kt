/*
 * Holds task-list state as a mutable data class: a day number, nested tasks, and separate id,
 * score and finished fields for signup, share and expr entries.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

/**
 * With every default, the constructor gives day 1, zero ints, false flags, null lists and strings,
 * and exprImageType "image"; copy shares the same ArrayList instances.
 */
data class TrainingCampTaskList(
    var layoutType: Int = 0,
    var day: Int = 1,
    var finished: Boolean = false,
    var studyFinished: Boolean = false,
    var taskId: Int = 0,
    var tasks: ArrayList<TrainingCampTask>? = null,
    var exprImages: ArrayList<String>? = null,
    var exprImageType: String = "image",
    var exprCheckComment: String? = null,
    var description: String? = null,
    var title: String? = null,
    var content: String? = null,
    var exprVisibleScope: Int = 0,
    var signupFinished: Boolean = false,
    var signupScore: Int = 0,
    var exprId: Int = 0,
    var exprTaskId: Int = 0,
    var shareTaskId: Int = 0,
    var signupTaskId: Int = 0,
    var shareScore: Int = 0,
    var shareFinished: Boolean = false,
    var hasExpr: Boolean = false,
    var exprScore: Int = 0,
    var exprStatus: Int = 0,
    var exprFinished: Boolean = false,
    var exprCompleteTime: String? = null
)
