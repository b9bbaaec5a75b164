/*
 * Paged task list adapter whose view type per position is each item's layoutType, selecting the
 * matching registered provider.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskListPro

class TrainingCampTaskPagerAdapter constructor(data: ArrayList<TrainingCampTaskListPro>) :
    BaseProviderMultiAdapter<TrainingCampTaskListPro>(data) {

    /**
     * Any layoutType value needs a registered provider.
     */
    override fun getItemType(data: List<TrainingCampTaskListPro>, position: Int): Int {
        return data[position].layoutType
    }

}
