/*
 * Passes the hotspots and the includeOcrEmpty flag straight to DbManager.getHotspots and returns
 * its list unchanged.
 */
package com.nordeza.common.draw.ui

import com.nordeza.common.bbb.database.DbManager
import com.nordeza.common.draw.bean.HotSpot

/**
 * 获取历史数据
 */
private suspend fun getHistoryData(hotSpots: List<HotSpot>, includeOcrEmpty: Boolean) : java.util.ArrayList<HotSpot> {
    return DbManager.getInstance().getHotspots(hotSpots, includeOcrEmpty)
}
