package com.nordeza.gkwxhd.trainingcamp.bean

import com.nordeza.gkwxhd.trainingcamp.utils.TaskLayoutType

/**打卡任务列表
 *
 * **/
data class TrainingCampTaskListPro(

    var layoutType:Int=TaskLayoutType.STUDY,
    var day:Int=1,
    var finished:Boolean=false,
    var studyFinished:Boolean=false,
    var listTasks:ArrayList<DayTask> =ArrayList(),

    //打卡：除学习以外的其他的任务
    var otherTasks:ArrayList<DayTask> =ArrayList()

)
