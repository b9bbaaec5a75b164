/*
 * Handles a tap on a normal day's task item by branching on the shared task state. Depending on
 * that state it plays an asset sound, navigates through the item's extra, or records the clicked
 * task and calls checkTask, sometimes only after a popup. The state and progress holders are Ref
 * objects shared with updateTaskProgressView, which may fill the progress record and raise the
 * state to 3, so a click acts on whatever those updates last wrote. Offline, only the toast runs,
 * and the click sound plays on every call.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTask
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingTaskProgress
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingCourseChoosePopup
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingVideoTaskRecord
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingTaskUtils
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * Holds Refs rather than plain values so that later writes by the progress loader are seen when
 * the click arrives.
 */
class NormalDayItemClickConsumer<T : Any>(
    private val view: TrainingCampTaskView,
    private val taskState: Ref.IntRef,
    private val item: TrainingCampTask,
    private var taskProgressBean: Ref.ObjectRef<TrainingTaskProgress?>,
    private val studyBtn: TextView
) : Consumer<T> {
    /**
     * The emitted value t is ignored; only the captured item, state, progress and button matter.
     */
    override fun accept(t: T) {
            // This is checked first, so no branch runs and no task id is saved while the device is
            // offline.
            val isNetWorkOn: Boolean = NetWorkUtils.isOnline(view.activity)
            if (!isNetWorkOn) {
                toast(view.activity, "网络断开了呢，请检查一下网络吧！")
            } else {
                // A state not listed here, such as 5, falls through with no action apart from the
                // click sound.
                when (taskState.element) {
                    0 -> {
                        AudioUtils.openAssetMusics(
                            view.activity,
                            "training/lock_task.mp3"
                        )
                    }
                    3 -> {
                        // The id is set on the view and persisted before checkTask, so both hold
                        // the same task when checking starts.
                        view.clickedTaskId = item.taskId
                        TrainingTaskUtils.saveTaskId(view.clickedTaskId)
                        view.checkTask(item.typable?:"", item.taskId, item.title?:"", 0)
                    }
                    1 -> {
                        // Both stored ids are reset to 0 here instead of being saved, and
                        // navigation happens only when extra is non-null.
                        view.clickedTaskId = 0
                        view.secondTaskId = 0
                        val extra = item.extra
                        if (extra != null) {
                            TrainingJumpUtils.navigation(
                                view.activity,
                                extra.action,
                                extra.schema,
                                item.typable,
                                true
                            )
                        }

                    }
                    4 -> {
                        AudioUtils.openAssetMusics(
                            view.activity,
                            "training/uncomplete_taskb.mp3"
                        )
                    }
                    2 -> {
                        // For "goodsfor7days" the task is checked only after a course is chosen,
                        // and the popup's mcode and schema are passed on to checkTask.
                        if (item.typable == "goodsfor7days") {
                            //选择课程的弹框
                            val activity: AppCompatActivity? =
                                view.activity
                            // This runs only when the popup invokes it, passing the chosen mcode
                            // and schema on to checkTask.
                            val dismissListener= { mcode: String, schema: String? ->
                                view.clickedTaskId = item.taskId
                                TrainingTaskUtils.saveTaskId(view.clickedTaskId)
                                view.checkTask(
                                    item.typable ?: "",
                                    item.taskId,
                                    item.title ?: "",
                                    0,
                                    mcode,
                                    schema
                                )
                            }

                            TrainingCourseChoosePopup(activity!!,dismissListener).showPopupWindow()
                        } else {
                            var noData = false
                            // A null progress record and an empty recList both count as no data,
                            // so either case goes straight to checkTask.
                            if (taskProgressBean.element?.recList.isNullOrEmpty()) {
                                noData = true
                            }
                            if (!noData) {
                                //播放历史记录
                                val activity: AppCompatActivity? =
                                    view.activity
                                // The popup receives the stored progress record, and checkTask
                                // runs only from its callback, not when the popup is shown.
                                val popup = TrainingVideoTaskRecord(activity!!, taskProgressBean.element) {
                                    view.clickedTaskId = item.taskId
                                    TrainingTaskUtils.saveTaskId(view.clickedTaskId)
                                    view.checkTask(item.typable?:"", item.taskId, item.title?:"", 0)
                                }
                                // The popup is shown anchored to the study button.
                                popup.showPopupWindow(studyBtn)
                            }
                            // Exactly one of the two noData branches runs, since noData is set
                            // once above and not changed afterwards.
                            if (noData) {
                                view.clickedTaskId = item.taskId
                                TrainingTaskUtils.saveTaskId(view.clickedTaskId)
                                view.checkTask(item.typable?:"", item.taskId, item.title?:"", 0)
                            }
                        }
                    }
                }
            }
            // This runs for every click, including offline ones and states with no branch.
            ClickHelper.clickPlayer.playWithSoundPool()
        }
}
