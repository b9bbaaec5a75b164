/*
 * Popup callback that stores the item's id as the clicked task and runs checkTask, passing along
 * the mcode and optional string it receives.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.gkwxhd.trainingcamp.bean.DayTask
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingTaskUtils

class TaskCheckCallback(private val taskView: TrainingCampTaskViewPro,private val item: DayTask) :Function2<String, String?, Unit> {
    override fun invoke(
        mcode: String,
        s: String?
    ) {
        taskView.clickedTaskId = item.id
        TrainingTaskUtils.saveTaskId(taskView.clickedTaskId)
        taskView.checkTask(item.typable?:"",item.id,item.title?:"",0,mcode,s)
    }
}
