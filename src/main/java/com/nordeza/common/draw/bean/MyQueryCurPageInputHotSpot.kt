package com.nordeza.common.draw.bean

import com.google.gson.annotations.SerializedName

/**
 * 输入热点题目统一响应
 */
data class MyQueryCurPageInputHotSpot(
    val historySubmitResults: List<HistorySubmitResult>,
    val hotSpots: List<HotSpot>,
    @SerializedName("brotherpages")
    val brotherPages: List<BrotherPageBean>?,
    val maxSubmitCount: Int,
    val resultUrl: String,
    val submitCount: Int,
    val submitStatus: Int,
    val submitTimeStamp: Long,
    val surplusSubmitCount: Int
)
