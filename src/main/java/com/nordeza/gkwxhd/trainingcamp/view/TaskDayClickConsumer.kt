/*
 * Handles a throttled click on a day card by making it the only selected day and paging the task
 * ViewPager to that day's tasks.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskCard
import io.reactivex.functions.Consumer

/**
 * 累加天数点击实现类
 */
class TaskDayClickConsumer(private val taskView: TrainingCampTaskView,
                           private val card: TrainingCampTaskCard,
                           private val adapter: TaskDayAdapter) : Consumer<Any> {
    override fun accept(t: Any?) {
        // Clicking the already selected day skips the update but still plays the click sound.
        if (taskView.currentSelectedDay != card.day) {
            for (item in taskView.dayList) {
                item.isSelected = false
            }
            card.isSelected = true
            // The whole list is refreshed because the previously selected card's position is not
            // tracked.
            adapter.notifyDataSetChanged()
            taskView.currentSelectedDay = card.day
            val pos = taskView.findCurrentDayTaskPosition(taskView.taskList, card.day)
            taskView.binding.viewPagerTask.setCurrentItem(pos, true)
        }
        ClickHelper.clickPlayer.playWithSoundPool()
    }

}
