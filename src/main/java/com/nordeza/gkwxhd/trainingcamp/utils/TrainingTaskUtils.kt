/*
 * Turns the server's per-day task results into flat lists of row models for a training camp
 * screen, and offers lookups over those tasks, a cached task id and a time-limited progress fetch.
 * The two converters walk each DayTaskResult once and emit one row per day. When the day has a
 * training_record task with a result and it is not on TrainingCampApi.MAX_DAY, they add an EXPR
 * row right after that day row. saveTaskId, getTaskId and clearTaskId share one CacheHelper key.
 * getTaskProgress turns a thrown exception, a missing result or a timeout into null.
 */
package com.nordeza.gkwxhd.trainingcamp.utils

import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.bean.DayTask
import com.nordeza.gkwxhd.trainingcamp.bean.DayTaskResult
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTask
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskList
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskListPro
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingTaskProgress
import kotlinx.coroutines.withTimeoutOrNull
import com.cytaren.base.cache.CacheHelper
import com.cytaren.base.utils.GsonUtils

/**
 * Holds no state of its own; the only persisted value is the cached task id.
 */
object TrainingTaskUtils {
    /**
     * Builds one TrainingCampTaskList per day: study tasks become TrainingCampTask children, while
     * non-study record, share and signing tasks are folded into fields of the day row. For
     * example, two days where only day 2 has a submitted record, not on the final day, give three
     * rows: day 1, day 2, then day 2's EXPR row.
     */
    fun convert2TrainingCampTaskParent(dayTaskList: ArrayList<DayTaskResult>?): ArrayList<TrainingCampTaskList> {
        // A null or empty input gives a new empty list, never null.
        if (dayTaskList == null || dayTaskList.isEmpty()) {
            return ArrayList()
        }
        val campTaskParentList: ArrayList<TrainingCampTaskList> = ArrayList()
        for (dayTaskResult in dayTaskList) {
            val exprCampTaskParent = TrainingCampTaskList()
            val day = dayTaskResult.day
            exprCampTaskParent.day = day
            exprCampTaskParent.finished = dayTaskResult.finished

            exprCampTaskParent.studyFinished = dayTaskResult.studyFinished
            if (dayTaskResult.studyFinished){
                exprCampTaskParent.layoutType = TaskLayoutType.STUDY_OVER
            }else{
                exprCampTaskParent.layoutType = TaskLayoutType.STUDY
            }

            val typableList: ArrayList<TrainingCampTask> = ArrayList()
            val tasks = dayTaskResult.tasks
            // Holds this day's EXPR row; if several training_record tasks qualify, the last one
            // overwrites the earlier ones.
            var exprTaskParent: TrainingCampTaskList? = null
            if (tasks != null) {
                for (task in tasks) {
                    if (task.isStudy){
                        // A study task of type training_summary also copies its score, id and
                        // finished flag onto the day row, so the day row can show the summary
                        // state.
                        if ("training_summary" == task.typable){
                            LogUtil.d("training_summary：task: ${GsonUtils.toJson(task)}")
                            exprCampTaskParent.exprScore = task.score
                            exprCampTaskParent.exprTaskId = task.id
                            exprCampTaskParent.exprFinished = task.finished
                            if (task?.training_task_result!=null) {
                                val trainingRecord = task?.training_task_result!!.training_record
                                if (trainingRecord!=null) {
                                    val images = trainingRecord.medias
                                    if (images != null) {
                                        exprCampTaskParent.exprImages = ArrayList(images)
                                    }
                                    exprCampTaskParent.exprStatus = trainingRecord.status
                                    exprCampTaskParent.exprId = trainingRecord.id
                                    exprCampTaskParent.content = trainingRecord.content
                                    exprCampTaskParent.exprStatus = trainingRecord.status
                                    exprCampTaskParent.hasExpr = true
                                    exprCampTaskParent.exprCheckComment = trainingRecord.checkComment

                                    // The media type falls back to "image" when the record gives
                                    // none.
                                    exprCampTaskParent.exprImageType  = if (trainingRecord.type ==null){
                                        "image"
                                    }else{
                                        trainingRecord.type!!
                                    }
                                }

                                exprCampTaskParent.exprScore = task.score
                                // The description reaches the day row only through this branch, so
                                // it stays unset when the summary has no result.
                                exprCampTaskParent.description = task.description
                                exprCampTaskParent.exprTaskId = task.id
                                exprCampTaskParent.exprCompleteTime = task.training_task_result!!.created_at
                            }
                            // The leading 1 tells summary children apart from other study
                            // children, which get 0. The status falls back to -1 when there is no
                            // result.
                            val taskChild = TrainingCampTask(
                                1,task.id,task.title,day,task.description,"",
                                task.extra,task.typable,task.score,task.finished,task.training_task_result?.created_at,
                                task.training_task_result?.status?:-1)
                            LogUtil.d("training_summary： element ${GsonUtils.toJson(taskChild)}")
                            typableList.add(taskChild)
                        }else{
                            val taskChild = TrainingCampTask(
                                0,task.id,task.title,day,task.description,"",
                                task.extra,task.typable,task.score,task.finished,task.training_task_result?.created_at,
                                task.training_task_result?.status?:-1)
                            typableList.add(taskChild)

                        }
                    }else{
                        // Non-study tasks with any other typable are skipped and appear nowhere in
                        // the output.
                        when(task.typable){
                            "training_record" -> {
                                // Tasks on the final day never set expr fields and never produce
                                // an EXPR row.
                                if (task.day != TrainingCampApi.MAX_DAY){

                                    // These three fields are set on the day row even when the task
                                    // has no result yet.
                                    exprCampTaskParent.exprScore = task.score
                                    exprCampTaskParent.exprTaskId = task.id
                                    exprCampTaskParent.exprFinished = task.finished

                                    val taskParentResult = task.training_task_result
                                    if (taskParentResult!=null) {
                                        val exprCampTaskList =
                                            TrainingCampTaskList()
                                        // The EXPR row is a separate row with its own layout; it
                                        // carries both taskId and exprTaskId set to the same task
                                        // id.
                                        exprCampTaskList.layoutType = TaskLayoutType.EXPR
                                        exprCampTaskList.day = day
                                        exprCampTaskList.exprScore = task.score
                                        exprCampTaskList.exprFinished = task.finished
                                        exprCampTaskList.taskId = task.id
                                        exprCampTaskList.finished = task.finished
                                        exprCampTaskList.exprCompleteTime = taskParentResult.created_at

                                        val trainingRecord = taskParentResult!!.training_record

                                        if (trainingRecord!=null) {

                                            exprCampTaskList.hasExpr = true
                                            val images = trainingRecord.medias
                                            if (images != null) {
                                                exprCampTaskList.exprImages = ArrayList(images)
                                            }

                                            exprCampTaskList.exprImageType  = if (trainingRecord.type ==null){
                                                "image"
                                            }else{
                                                trainingRecord.type!!
                                            }

                                            exprCampTaskList.content = trainingRecord.content
                                            exprCampTaskList.exprId = trainingRecord.id
                                            exprCampTaskList.exprStatus = trainingRecord.status
                                            exprCampTaskList.exprCheckComment = trainingRecord.checkComment

                                            // Mirrors the record's id, status and check comment
                                            // onto the day row, so both rows report the same
                                            // submission.
                                            exprCampTaskParent.exprId = trainingRecord.id
                                            exprCampTaskParent.exprStatus = trainingRecord.status
                                            exprCampTaskParent.hasExpr = true
                                            exprCampTaskParent.exprCheckComment = trainingRecord.checkComment
                                        }
                                        exprCampTaskList.description = task.description
                                        exprCampTaskList.exprTaskId = task.id

                                        // The completion time is copied to the day row even when
                                        // the result holds no training_record.
                                        exprCampTaskParent.exprCompleteTime = taskParentResult.created_at

                                        exprTaskParent = exprCampTaskList
                                    }
                                }
                            }
                            "training_share" -> {
                                exprCampTaskParent.shareFinished = task.finished
                                exprCampTaskParent.shareScore = task.score
                                exprCampTaskParent.shareTaskId = task.id
                            }
                            "training_signing" -> {
                                exprCampTaskParent.signupFinished = task.finished
                                exprCampTaskParent.signupScore = task.score
                                exprCampTaskParent.signupTaskId = task.id
                            }
                        }
                    }
                }
            }

            // Only study tasks end up here, in their server order.
            exprCampTaskParent.tasks =typableList
            campTaskParentList.add(exprCampTaskParent)
            // Appending here keeps each EXPR row directly after the day row it belongs to.
            if (exprTaskParent!=null) {
                campTaskParentList.add(exprTaskParent)
            }
        }

        return campTaskParentList
    }

    /**
     * Searches every day in order and returns the first task whose id matches. It returns null for
     * a null or empty list, or when no task matches.
     */
    fun getDayTaskByTaskId(taskId: Int, dayTaskList: ArrayList<DayTaskResult>?): DayTask? {
        if (dayTaskList == null || dayTaskList.isEmpty()) {
            return null
        }
        for (dayTaskResult in dayTaskList!!) {
            val tasks = dayTaskResult.tasks
            if (tasks != null && !tasks.isEmpty()) {
                for (task in tasks) {
                    if (taskId == task.id) {
                        return task
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns 0 when no id was saved or after clearTaskId.
     */
    fun getTaskId(): Int {
        return CacheHelper.get().getInt("7days_training_task_id", 0)
    }

    /**
     * The study progress of a task, or null when the server gives none within timeout ms.
     */
    suspend fun getTaskProgress(typable: String?, termId: Int, taskId: Int, tag: String, timeout: Long): TrainingTaskProgress? =
        withTimeoutOrNull(timeout) {
            // runCatching turns any exception from the request into null, and a missing result or
            // data also yields null.
            val data = runCatching { TrainingCampApi.api.getTaskProgress(taskId) }.getOrNull()?.result?.data
            // The tag only labels the log line; the returned value does not depend on it.
            LogUtil.d("$tag: typable:$typable, term:$termId, task:$taskId, progress:${data?.process}")
            data
        }

    /**
     * Overwrites any id saved before under the same key.
     */
    fun saveTaskId(taskId: Int) {
        CacheHelper.get().setInt("7days_training_task_id", taskId)
    }

    /**
     * Removing the key makes the next getTaskId return 0.
     */
    fun clearTaskId() {
        CacheHelper.get().remove("7days_training_task_id")
    }

    /**
     * Like convert2TrainingCampTaskParent, but keeps the original DayTask objects and sorts them
     * into listTasks and otherTasks. It also sets layoutType on those input objects, so the
     * caller's list is changed too.
     */
    fun convertTaskPro(dayTaskList: ArrayList<DayTaskResult>?): ArrayList<TrainingCampTaskListPro> {
        if (dayTaskList == null || dayTaskList.isEmpty()) {
            return ArrayList()
        }
        val campTaskParentList: ArrayList<TrainingCampTaskListPro> = ArrayList()
        for (dayTaskResult in dayTaskList) {
            val exprCampTaskParent = TrainingCampTaskListPro()
            // Clearing makes sure each new row starts with empty lists, whatever the constructor
            // put in them.
            exprCampTaskParent.listTasks.clear()
            exprCampTaskParent.otherTasks.clear()
            val day = dayTaskResult.day
            exprCampTaskParent.day = day
            exprCampTaskParent.finished = dayTaskResult.finished

            exprCampTaskParent.studyFinished = dayTaskResult.studyFinished
            // There is no else branch here: an unfinished day keeps the layoutType that
            // TrainingCampTaskListPro sets by default.
            if (dayTaskResult.studyFinished){
                exprCampTaskParent.layoutType = TaskLayoutType.STUDY_OVER
            }

            var exprTaskParent: TrainingCampTaskListPro? =
                null
            val tasks = dayTaskResult.tasks
            if (tasks != null) {
                for (task in tasks) {
                    if (task.isStudy){
                        if ("recite_poem" == task.typable){
                            // A poem task switches to the POETRY_STUDY item layout only once the
                            // day's study is finished; otherwise its layoutType is left as it was.
                            if (dayTaskResult.studyFinished){
                                task.layoutType = TaskItemLayoutType.POETRY_STUDY
                            }
                            exprCampTaskParent.listTasks.add(task)
                        }else if ("training_summary" == task.typable){
                            // The same summary instance may sit in both lists, so this layoutType
                            // applies wherever it is shown.
                            task.layoutType = TaskItemLayoutType.TRAINING_SUMMERY
                            // Unfinished summaries also appear in the study list
                            if (task.training_task_result == null) {
                                exprCampTaskParent.listTasks.add(task)
                            }
                            exprCampTaskParent.otherTasks.add(task)
                        }else{
                            exprCampTaskParent.listTasks.add(task)
                        }
                    }else{
                        // Every non-study task goes into otherTasks whatever its typable; the
                        // record check below only decides whether an EXPR row is added as well.
                        exprCampTaskParent.otherTasks.add(task)

                        if ("training_record" == task.typable && task.day != TrainingCampApi.MAX_DAY) {
                            val trainingTaskResult = task.training_task_result
                            if (trainingTaskResult != null) {
                                val exprCampTaskList =
                                    TrainingCampTaskListPro()

                                exprCampTaskList.day = task.day
                                exprCampTaskList.layoutType = TaskLayoutType.EXPR
                                exprCampTaskList.day = day
                                val training_record = trainingTaskResult!!.training_record
                                // Here finished means that a training_record was submitted, not
                                // the task's own finished flag.
                                exprCampTaskList.finished = training_record != null
                                // The EXPR row holds the same task instance that the day row's
                                // otherTasks holds.
                                exprCampTaskList.otherTasks.add(task)
                                exprTaskParent =
                                    exprCampTaskList
                            }
                        }

                    }
                }
            }

            LogUtil.d("任务列表大小：listTasks:${exprCampTaskParent.listTasks} , otherTasks: ${exprCampTaskParent.otherTasks}")

            campTaskParentList.add(exprCampTaskParent)
            // This places the EXPR row right after its day row, as in the other converter.
            if (exprTaskParent!=null) {
                campTaskParentList.add(exprTaskParent!!)
            }
        }
        return campTaskParentList
    }

    /**
     * Returns true as soon as one task's typable matches exactly, and false for an empty list.
     */
    fun hasDayTask(typable: String, otherTasks: ArrayList<DayTask>):Boolean{
        if(otherTasks==null || otherTasks.size==0){
            return false
        }
        for (item: DayTask in otherTasks){
            if (typable == item.typable){
                return true
            }
        }
        return false
    }

    /**
     * This is hasDayTask with "training_signing" as the typable.
     */
    fun hasSignTask(otherTasks: ArrayList<DayTask>):Boolean{
        return hasDayTask("training_signing",otherTasks)
    }

    /**
     * Returns the first task with the given typable, or null when the list is empty or none
     * matches; it pairs with hasDayTask.
     */
    fun getDayTask(typable:String,otherTasks: ArrayList<DayTask>):DayTask?{
        if(otherTasks==null || otherTasks.size==0){
            return null
        }

        for (item: DayTask in otherTasks){
            if (typable == item.typable){
                return item
            }
        }
        return null
    }

}
