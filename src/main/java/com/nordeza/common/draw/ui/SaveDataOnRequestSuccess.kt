/*
 * Merges the query result's own hotspots with the details of every brother page into one list. Any
 * hotspot whose id has no local record is then saved as JSON with an empty ocrResult. Hotspots
 * that already have records are left untouched, so stored answers are not overwritten.
 */
package com.nordeza.common.draw.ui

import com.blankj.utilcode.util.GsonUtils
import com.nordeza.common.bbb.database.DbManager
import com.nordeza.common.draw.bean.HotSpot
import com.nordeza.common.draw.bean.MyQueryCurPageInputHotSpot

private suspend fun saveDataOnRequestSuccess(queryCurPageInputHotSpot: MyQueryCurPageInputHotSpot) {
    val hotSpots = ArrayList<HotSpot>().also { array ->
        array.addAll(queryCurPageInputHotSpot.hotSpots)
        // When brotherPages is null, only the page's own hotspots are checked.
        queryCurPageInputHotSpot.brotherPages?.forEach { page ->
            array.addAll(page.details)
        }
    }
    for (hotSpot in hotSpots) {
        //本地不存在时保存空数据
        val hotSpotList = DbManager.getInstance().getHotspots(hotSpot.hotspotId)
        if (hotSpotList.isEmpty()) {
            // This clears the ocrResult on the passed hotspot object itself, not only on the saved
            // copy.
            hotSpot.ocrResult = ""
            val jsonString = GsonUtils.toJson(hotSpot)
            DbManager.getInstance().saveHotspot(hotSpot.hotspotId, jsonString)
        }
    }
}
