/*
 * Builds a poster share URL for a day task and shows it in a TrainingDaySharePopup, along with the
 * task's score and id. The URL carries task, member, term, user and day parameters, plus one title
 * parameter per task of that day. The popup's dismissal is handed to FinishShareDismissListener.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.bean.DayTask
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskListPro
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingDaySharePopup
import com.cytaren.base.utils.UserInfoUtils

import io.reactivex.functions.Consumer
import java.net.URLEncoder

class TaskFinishShareClickListener<T>(
    private val viewPro: TrainingCampTaskViewPro,
    private val shareTask: DayTask,
    private val item: TrainingCampTaskListPro
) : Consumer<T> {
    override fun accept(t: T) {
        viewPro.clickedTaskId = 0
        viewPro.secondTaskId = 0
        // Only the user name and titles are URL-encoded. A null member id is appended as the text
        // null. For example, task 5 on day 3 gives ...&task_id=5...&day=3.
        var shareUrl = TrainingCampApi.TRAINING_CAMP_POSTER_URL + "?type=" + TrainingCampApi.TASK_TYPE +
                "&task_id=" + shareTask.id + "&member_id=" + viewPro.trainingInfo?.current_member?.id +
                "&term_id=" + viewPro.currentTermId + "&term_type=" + TrainingCampApi.TASK_TYPE +
                "&username=" + URLEncoder.encode("${UserInfoUtils.getUserName()}", "UTF-8") + "&day=" + item.day

        // Appends the title key once per task in listTasks, so a day with two tasks yields two
        // title parameters in list order.
        item.listTasks.forEach {
            shareUrl += "&title=" + URLEncoder.encode("${it.title}", "UTF-8")
        }
        val popup = TrainingDaySharePopup(
            viewPro.activity,
            shareUrl,
            shareTask.score,
            shareTask.id
        )
        // The listener is set before the popup is shown, so it is in place for any dismissal.
        popup.onDismissListener = FinishShareDismissListener(viewPro, shareTask)
        popup.showPopupWindow()
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
