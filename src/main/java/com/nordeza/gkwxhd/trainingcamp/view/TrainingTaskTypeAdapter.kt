/*
 * Lets the provider adapter pick a provider for each row, using the task's own layoutType as the
 * item view type.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTask

class TrainingTaskTypeAdapter(data: ArrayList<TrainingCampTask>) : BaseProviderMultiAdapter<TrainingCampTask>(data) {
    override fun getItemType(data: List<TrainingCampTask>, position: Int): Int {
        return data[position].layoutType
    }
}
