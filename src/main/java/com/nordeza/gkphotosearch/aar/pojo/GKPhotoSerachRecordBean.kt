/*
 * Groups search history entries under an optional title, with type choosing normal display or
 * scrollable display and defaulting to normal.
 */
package com.nordeza.gkphotosearch.aar.pojo

import java.io.Serializable

//搜题记录分组数据
data class GKPhotoSerachRecordBean(
    val itemBean: List<PhotoSearchRecordBean.Result.SearchHistorys>,
    val title: String?,
    var type: Int = TYPE_NORMAL//分类
) : Serializable {

    companion object {
        const val TYPE_NORMAL = 1//分类,1一般正常显示
        const val TYPE_SCROLL = 2//分类,2可以滑动
    }
}
