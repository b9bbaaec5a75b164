/*
 * Dispatches a last-day task tap by the value held in a shared Ref.IntRef. Because element is read
 * at tap time, the state used is whatever the ref's holder set most recently, not a copy taken at
 * construction. Each branch either plays audio or navigates, and the click sound follows in every
 * case.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.router.RouterUtils
import com.nordeza.common.utils.AudioUtils
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTask
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class TaskNormalItemLastDayStateClickConsumer<T>(
    private val taskState: Ref.IntRef,
    private val view: TrainingCampTaskView,
    private val item: TrainingCampTask
) : Consumer<T> {
    override fun accept(t: T) {
        // State 3, and any value other than 0, 1, 2 or 4, matches no branch, so only the click
        // sound plays.
        when (taskState.element) {
            0 -> {
                AudioUtils.openAssetMusics(
                    view.activity,
                    "training/lock_task.mp3"
                )
            }
            1 -> {
                //跳转拓展课
                TrainingJumpUtils.navigation2Expr(view.activity)
            }
            2 -> {
                // If training info or the current member is missing, term_id and member_id go out
                // as 0. type is always 1 for this route.
                RouterUtils
                    .build("/AppModule/TrainingExprPage")
                    .bundleBuilder()
                    .putInt("term_id", view.trainingInfo?.current_member?.term_id ?: 0)
                    .putInt("member_id", view.trainingInfo?.current_member?.id ?: 0)
                    .putInt("task_id", item.taskId)
                    .putInt("task_score", item.score)
                    .putInt("type", 1)
                    .navigation(view.activity)
            }
            4 -> {
                AudioUtils.openAssetMusics(
                    view.activity,
                    "training/uncomplete_taskb.mp3"
                )
            }
        }

        //点击成功音播放
        ClickHelper.clickPlayer.playWithSoundPool()
    }

}
