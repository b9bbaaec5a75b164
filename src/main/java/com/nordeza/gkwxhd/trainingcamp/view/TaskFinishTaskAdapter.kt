/*
 * Gives the multi-type adapter each DayTask's layoutType as its view type, so the item provider
 * registered for that value renders the row.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.nordeza.gkwxhd.trainingcamp.bean.DayTask

import java.util.ArrayList

class TaskFinishTaskAdapter(private val taskList: ArrayList<DayTask>) : BaseProviderMultiAdapter<DayTask>(taskList) {
    override fun getItemType(data: List<DayTask>, position: Int): Int {
        return data[position].layoutType
    }
}
