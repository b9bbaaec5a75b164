/*
 * Feeds task lists to a ViewPager2 through a provider multi-adapter, choosing each page's provider
 * by the item's layoutType.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskList

/**
 * ViewPager2适配器
 */
class TaskPagerAdapter(data: ArrayList<TrainingCampTaskList>) : BaseProviderMultiAdapter<TrainingCampTaskList>(data) {

    override fun getItemType(data: List<TrainingCampTaskList>, position: Int): Int {
        return data[position].layoutType
    }
}
