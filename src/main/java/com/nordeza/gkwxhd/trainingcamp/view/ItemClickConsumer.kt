/*
 * Handles a click on a day-task button as an RxJava Consumer, ignoring the emitted value and
 * branching on the task state held in a shared IntRef. States 0 and 4 only play an audio clip, 1
 * navigates using the item's extra data, and 2 and 3 end in taskView.checkTask, sometimes through
 * a popup whose callback makes that call. State, progress bean and button are read at click time,
 * so values written into the Ref cells after construction decide the branch. When offline only a
 * toast is shown.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.trainingcamp.bean.DayTask
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingTaskProgress
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingCourseChoosePopup
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingVideoTaskRecord
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingTaskUtils
import android.widget.TextView
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class ItemClickConsumer<T>(
    private val taskView: TrainingCampTaskViewPro,
    private val taskState: Ref.IntRef,
    private val item: DayTask,
    private val taskProgressBean: Ref.ObjectRef<TrainingTaskProgress>,
    private val studyBtn: TextView
) : Consumer<T> {

    override fun accept(t: T) {
        // Checked first so that no state branch runs while offline; the click sound at the end
        // still plays.
        if (!NetWorkUtils.isOnline(taskView.activity)) {
            taskView.activity.toast("网络断开了呢，请检查一下网络吧！")
        } else {
            when (taskState.element) {
                // 未解锁
                0 -> {
                    AudioUtils.openAssetMusics(taskView.activity, "training/lock_task.mp3")
                }

                // 解锁
                1 -> {
                    // Both ids are cleared to 0 before leaving; navigation happens only when
                    // item.extra is non-null, otherwise this branch just resets the ids.
                    taskView.clickedTaskId = 0
                    taskView.secondTaskId = 0
                    item.extra?.let {
                        TrainingJumpUtils.navigation(
                            taskView.activity,
                            it.action,
                            it.schema, item.typable, true
                        )
                    }
                }

                2 -> {
                    when(item.typable){
                        "goodsfor7days"->{

                            // TaskCheckCallback later calls checkTask with the mcode and string
                            // that the popup hands it.
                            TrainingCourseChoosePopup(taskView.activity, TaskCheckCallback(taskView, item)).showPopupWindow()

                        }
                        else->{
                            // 有记录时弹窗选择记录
                            var isShowChooseItem = if (taskProgressBean.element?.recList.isNullOrEmpty()){
                                false
                            }else{
                                true
                            }
                            // A null or empty recList goes straight to checkTask below; otherwise
                            // the record popup is anchored on studyBtn and TaskRecordCallback
                            // makes the same checkTask call, so exactly one of the two blocks
                            // runs.
                            if (isShowChooseItem){
                                TrainingVideoTaskRecord(taskView.activity, taskProgressBean.element, TaskRecordCallback(taskView, item)).showPopupWindow(studyBtn)
                            }

                            if (!isShowChooseItem){
                                // The id is stored on the view first, so the saved and checked
                                // value is this item's id.
                                taskView.clickedTaskId = item.id
                                TrainingTaskUtils.saveTaskId(taskView.clickedTaskId)
                                taskView.checkTask(item.typable?:"",item.id,item.title?:"",0)
                            }
                        }

                    }


                }

                3 -> {
                    taskView.clickedTaskId = item.id
                    TrainingTaskUtils.saveTaskId(taskView.clickedTaskId)
                    taskView.checkTask(item.typable?:"",item.id, item.title?:"",0)
                }

                4 -> {
                    AudioUtils.openAssetMusics(taskView.activity, "training/uncomplete_taskb.mp3")
                }
            }
        }
        // Runs after every branch, including offline and any state outside 0 to 4.
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
