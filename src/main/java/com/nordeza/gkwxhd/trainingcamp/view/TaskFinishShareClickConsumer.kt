/*
 * Handles a share tap for one day's task list. It clears the view's clicked and second task ids,
 * builds a poster URL from the view, user and day data, and shows a TrainingDaySharePopup with
 * that URL, the share score and the task id. A TaskFinishDismissListener built from the same view
 * and item is attached before showing, and the click sound plays afterward.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.net.Uri
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskList
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingDaySharePopup
import com.cytaren.base.utils.UserInfoUtils
import io.reactivex.functions.Consumer

internal class TaskFinishShareClickConsumer<T>(
    private val view: TrainingCampTaskView,
    private val item: TrainingCampTaskList
) : Consumer<T> {
    override fun accept(t: T) {
        //清除掉已点击的数据id
        view.clickedTaskId = 0
        view.secondTaskId = 0
        // A title parameter is appended once for each existing task, up to two, so a list of two
        // tasks yields two title entries and an empty or null list yields none. Username and
        // titles are URI-encoded.
        val urlStr = TrainingCampApi.TRAINING_CAMP_POSTER_URL +
                "?type=${TrainingCampApi.TASK_TYPE}&task_id=${item.shareTaskId}&member_id=${view.trainingInfo?.current_member?.id}" +
                "&term_id=${view.currentTermId}&term_type=${TrainingCampApi.TASK_TYPE}&username=${Uri.encode(UserInfoUtils.getUserName())}" +
                "&day=${item.day}" +
                (if (item.tasks != null && item.tasks!!.size > 0)
                    "&title=${Uri.encode(item.tasks?.get(0)?.title)}"
                else "") +
                (if (item.tasks != null && item.tasks!!.size > 1)
                    "&title=${Uri.encode(item.tasks?.get(1)?.title)}"
                else "")

        val popup = TrainingDaySharePopup(view.activity, urlStr, item.shareScore, item.shareTaskId)
        // The listener is set before showPopupWindow, so it is already in place for any dismissal
        // of this popup.
        popup.setOnDismissListener(
            TaskFinishDismissListener(
                view,
                item
            )
        )
        popup.showPopupWindow()

        //点击成功音播放
        ClickHelper.clickPlayer.playWithSoundPool()
    }

}
