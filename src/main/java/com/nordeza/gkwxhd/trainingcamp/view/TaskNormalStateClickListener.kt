/*
 * Dispatches a click on a normal task by the current value of a shared state holder, read at click
 * time. The result is a lock sound, a jump through TrainingJumpUtils, the experience page for this
 * task, or an incomplete sound. Any other state value only plays the click sound, which every
 * branch ends with.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.router.RouterUtils
import com.nordeza.common.utils.AudioUtils
import com.nordeza.gkwxhd.trainingcamp.bean.DayTask
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

class TaskNormalStateClickListener<T>(
    private val taskState: Ref.IntRef,
    private val viewPro: TrainingCampTaskViewPro,
    private val item: DayTask
) : Consumer<T> {
    override fun accept(t: T) {
        when (taskState.element) {
            0 -> {
                /** 未解锁 */
                AudioUtils.openAssetMusics(viewPro.activity, "training/lock_task.mp3")
            }
            1 -> {
                TrainingJumpUtils.navigation2Expr(viewPro.activity)
            }
            2 -> {
                // Uses the same route as the finish listener, with an extra type of 1. Missing
                // term or member ids are sent as 0, while the task id and score come straight from
                // the item.
                RouterUtils.build("/AppModule/TrainingExprPage").bundleBuilder()
                    .putInt("term_id", viewPro.trainingInfo?.current_member?.term_id ?: 0)
                    .putInt("member_id", viewPro.trainingInfo?.current_member?.id ?: 0)
                    .putInt("task_id", item.id)
                    .putInt("task_score", item.score)
                    .putInt("type", 1)
                    .navigation(viewPro.activity)
            }
            4 -> {
                AudioUtils.openAssetMusics(viewPro.activity, "training/uncomplete_taskb.mp3")
            }
        }
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
