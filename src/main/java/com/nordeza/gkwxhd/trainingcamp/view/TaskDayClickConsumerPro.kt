/*
 * RxJava Consumer for a day-tab click. When the clicked day differs from the selected one, it
 * moves the selection flag to that item, records the day and scrolls the task pager to that day's
 * page. A click sound plays on every call.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskCard
import io.reactivex.functions.Consumer

class TaskDayClickConsumerPro<T>(
    private val pro: TrainingCampTaskViewPro,
    private val item: TrainingCampTaskCard,
    private val adapter: TaskDayAdapter
) : Consumer<T> {
    override fun accept(t: T) {
        // Clicking the day that is already selected skips all selection and paging work.
        if (pro.currentSelectedDay != item.day) {
            //关闭所有日期
            pro.dayList.forEach { it.isSelected = false }
            //切换当前日期
            item.isSelected = true
            adapter.notifyDataSetChanged()
            pro.currentSelectedDay = item.day
            //启动对应日的页面
            val currentDayIndex = pro.findCurrentDayTaskPosition(pro.taskList, item.day)
            // The index comes from findCurrentDayTaskPosition over taskList, so the pager follows
            // the order of taskList.
            pro.binding.viewPagerTask.setCurrentItem(currentDayIndex, true)
        }
        ClickHelper.clickPlayer.playWithSoundPool()
    }

}
