/*
 * Callback given by ItemClickConsumer to the record popup; it stores the item's id as the clicked
 * task, saves it and runs checkTask without extra codes.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.gkwxhd.trainingcamp.bean.DayTask
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingTaskUtils

class TaskRecordCallback(private val taskView: TrainingCampTaskViewPro,private val item: DayTask) :Function0<Unit> {
    override fun invoke() {
            taskView.clickedTaskId = item.id
            TrainingTaskUtils.saveTaskId(taskView.clickedTaskId)
            taskView.checkTask(item.typable?:"",item.id, item.title?:"",0)
    }
}
