/*
 * Stores an answer for one hotspot id; an empty id does nothing. If a record exists, its ocrResult
 * is replaced and it is saved again. Otherwise newJson is saved as it is, unless newJson is empty.
 */
package com.nordeza.common.draw.ui

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.nordeza.common.bbb.database.DbManager

private suspend fun updateData(hotspotId: String?, answer: String?, newJson: String?) {
    if (TextUtils.isEmpty(hotspotId)) {
        return
    }
    val hotSpots = DbManager.getInstance().getHotspots(hotspotId)
    if (hotSpots.isNotEmpty()) {
        // Only the first record returned is updated, then the id is deleted and that record alone
        // is saved back.
        val spot = hotSpots[0]
        // A null answer is stored as an empty string.
        spot.ocrResult = answer ?: ""
        // 删除原数据后重新保存
        DbManager.getInstance().deleteHotspot(hotspotId)
        val jsonString = GsonUtils.toJson(spot)
        DbManager.getInstance().saveHotspot(hotspotId, jsonString)
    } else if (!TextUtils.isEmpty(newJson)) {
        DbManager.getInstance().saveHotspot(hotspotId, newJson)
    }
}
