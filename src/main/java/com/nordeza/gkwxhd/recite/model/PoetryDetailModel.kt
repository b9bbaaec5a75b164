/*
 * Requests one poetry's detail by unit_id and splits the response between two observers. The
 * poetryInfo part goes to liveData, and origin_poetryInfo goes to poetryPinyinDetailLiveData.
 */
package com.nordeza.gkwxhd.recite.model

import androidx.lifecycle.MutableLiveData
import com.nordeza.common.support.SingleLiveData
import com.nordeza.gkwxhd.recite.api.ChineseCultureApi
import com.nordeza.gkwxhd.recite.api.ResultCallback
import com.nordeza.gkwxhd.recite.bean.PoetryDetailBean
import com.nordeza.gkwxhd.recite.bean.PoetryDetailInfo
import java.util.HashMap

class PoetryDetailModel {
    fun getPoetryDetail(
        liveData: MutableLiveData<PoetryDetailInfo>,
        poetryPinyinDetailLiveData: SingleLiveData<PoetryDetailInfo>,
        unit_id: Int
    ) {
        val paramMap: MutableMap<String, Any> = HashMap()
        paramMap["unit_id"] = unit_id

        ChineseCultureApi.getData(
            ChineseCultureApi.api.getPoetryDetail(paramMap),
            object : ResultCallback<PoetryDetailBean> {
                override fun onSuccess(result: PoetryDetailBean?) {
                    // Each part is published only when present, so a response without one part
                    // leaves that observer unchanged. An error publishes nothing.
                    result?.poetryInfo?.let { liveData.value = it }
                    result?.origin_poetryInfo?.let { poetryPinyinDetailLiveData.value = it }

                }

                override fun onError(e: Throwable) {
                }
            })
    }
}
