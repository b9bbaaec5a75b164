/*
 * Handles the homework button. A finished homework moves the task pager forward one page.
 * Otherwise the click opens the homework page through the router with term, member, task and score
 * values.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.router.RouterUtils
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskList
import io.reactivex.functions.Consumer

/**
 * @Description: 作业已完成则翻到下一页，否则进入作业页
 */
class TaskFinishExprClickConsumer(private val item: TrainingCampTaskList,private val view : TrainingCampTaskView): Consumer<Any> {
    override fun accept(t: Any?) {
        if (item.exprFinished) {
            view.binding.viewPagerTask.setCurrentItem(view.binding.viewPagerTask.currentItem + 1)
        } else {
            // A zero exprTaskId opens nothing, so the click only plays the sound. Before
            // navigating, both tracked task ids are cleared, and a missing term or member id is
            // sent as 0.
            if (item.exprTaskId != 0) {
                view.clickedTaskId = 0
                view.secondTaskId = 0
                RouterUtils.build("/AppModule/TrainingExprPage")
                    .bundleBuilder()
                    .putInt("term_id", view.trainingInfo?.current_member?.term_id ?: 0)
                    .putInt("member_id", view.trainingInfo?.current_member?.id ?: 0)
                    .putInt("task_id", item.exprTaskId)
                    .putInt("task_score", item.exprScore)
                    .navigation(view.activity)
            }
        }
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
