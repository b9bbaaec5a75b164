/*
 * Gathers hotspot ids from the details of every given page, skipping empty ones, then adds the id
 * of each view in GrayMaskView.grayMaskViewList and deletes all these ids in one call to
 * DbManager.deleteHotspot.
 */
package com.nordeza.common.draw.ui

import android.text.TextUtils
import com.nordeza.common.bbb.database.DbManager
import com.nordeza.common.draw.bean.BrotherPageBean

/**
 * 清理历史数据
 */
private suspend fun clearHistoryData(brotherPages: List<BrotherPageBean>?) {
    val hotspotIds: MutableList<String> = ArrayList()
    // A null page list still deletes the ids of the mask views.
    if (brotherPages != null) {
        for (hotSpot in brotherPages) {
            val details = hotSpot.details
            for (detail in details) {
                if (!TextUtils.isEmpty(detail.hotspotId)) {
                    hotspotIds.add(detail.hotspotId)
                }
            }
        }
    }
    for (maskView in GrayMaskView.grayMaskViewList) {
        hotspotIds.add(maskView.getHotspotId())
    }
    DbManager.getInstance().deleteHotspot(hotspotIds)
}
