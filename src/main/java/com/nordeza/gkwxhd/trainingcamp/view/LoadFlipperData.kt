/*
 * Fetches the flipper strings, copies them into the list shared with the adapter, and shows or
 * hides the container to match. If the request throws, the function returns early. A null response
 * or null data also leaves the list and the visibility unchanged.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.view.View
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.show
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi

/**
 * 加载tipFlipper数据
 */
suspend fun loadFlipperData(
    flipperList: ArrayList<String>,
    clBottomFlipper: View,
    flipperAdapter: FlipperAdapter
) {
    val trainingActivityResponse = try {
        TrainingCampApi.getApi().getPoetryViewFlipper()
    }catch (e : Exception){
        e.printStackTrace()
        return
    }
    // Errors raised while updating the list or the views are printed, not rethrown.
    try {
        LogUtil.d("轮播文字： $trainingActivityResponse")
        trainingActivityResponse?.result?.data?.let {
            // Clearing first makes the fetched entries replace the old ones instead of appending;
            // an empty result hides the container.
            flipperList.clear()
            flipperList.addAll(it)
            if (flipperList.isEmpty()) {
                clBottomFlipper.gone()
                flipperAdapter.notifyDataSetChanged()
            } else {
                clBottomFlipper.show()
                flipperAdapter.notifyDataSetChanged()
            }
        }
    }catch (e : Exception){
        e.printStackTrace()
    }
}
