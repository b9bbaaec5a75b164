/*
 * Multi-type list adapter whose row view type is each DayTask's layoutType, so the provider
 * registered for that type renders it.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.nordeza.gkwxhd.trainingcamp.bean.DayTask

class TaskAdapter(data: ArrayList<DayTask>?) : BaseProviderMultiAdapter<DayTask>(data) {

    override fun getItemType(data: List<DayTask>, position: Int): Int {
        return data[position].layoutType
    }

}
