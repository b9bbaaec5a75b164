/*
 * Handles a click on a poetry task. After clearing the view's clicked and second task ids, a
 * finished task opens its own result and an unfinished task opens the task itself; a click sound
 * plays in both cases.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.app.Activity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.bean.DayTask
import com.nordeza.gkwxhd.trainingcamp.bean.TaskResultExtra
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils
import com.cytaren.base.utils.GsonUtils
import io.reactivex.functions.Consumer

class PoetryClickConsumer<T>(
    private val taskView: TrainingCampTaskViewPro,
    private val item: DayTask
) : Consumer<T> {
    override fun accept(o: T) {
        taskView.clickedTaskId = 0
        taskView.secondTaskId = 0
        if (item.finished) {
            //已完成, 这里要看自己的结果
            item.training_task_result?.apply {
                extra?.apply {
                    // The result's extra is a JSON string parsed into TaskResultExtra, whose
                    // action and schema pick the target. A null result or null extra means no
                    // navigation.
                    val taskResultExtra = GsonUtils.fromJson(
                        this, TaskResultExtra::class.java
                    )
                    (taskView.activity as Activity).run {
                        TrainingJumpUtils.navigation(
                            this, taskResultExtra.action,
                            taskResultExtra.schema, item.typable
                        )
                    }
                }
            }
        } else {
            //跳转任务
            item.extra?.run {
                (taskView.activity as Activity).run {
                    // Unfinished tasks take their action and schema from the task's own extra, and
                    // navigation is skipped when that extra is null.
                    TrainingJumpUtils.navigation(
                        this, action, schema, item.typable
                    )
                }
            }
        }
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
