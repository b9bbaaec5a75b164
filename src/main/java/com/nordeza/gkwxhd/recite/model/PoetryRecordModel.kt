package com.nordeza.gkwxhd.recite.model

import androidx.lifecycle.MutableLiveData
import com.nordeza.gkwxhd.recite.api.ChineseCultureApi
import com.nordeza.gkwxhd.recite.api.ResultCallback
import com.nordeza.gkwxhd.recite.bean.PoetryRecordBean
import java.util.HashMap

class PoetryRecordModel {
    /**
     * Last page requested. Pages are 1-based, so 0 means nothing has been fetched yet.
     */
    private var page = 0
    private val pageSize = 50
    fun getRecordList(
        liveData: MutableLiveData<PoetryRecordBean>,
        reciteType: String,
        resetPage: Boolean,
        onFail: () -> Unit = {}
    ) {
        // A reset makes this request page 1. Otherwise each call asks for the next page of 50. The
        // counter advances before the response arrives and steps back if the request fails, which
        // then calls onFail.
        if (resetPage) page = 0
        page++
        val requestedPage = page
        val paramMap: MutableMap<String, Any> = HashMap()
        paramMap["page"] = page
        paramMap["limit"] = pageSize
        paramMap["type"] = reciteType

        ChineseCultureApi.getData(
            ChineseCultureApi.api.getStudyRecord(paramMap),
            object : ResultCallback<PoetryRecordBean>{
                override fun onSuccess(result: PoetryRecordBean?) {
                    result?.let { liveData.value = it }
                }

                override fun onError(e: Throwable) {
                    if (page == requestedPage) page--
                    onFail()
                }
            })
    }
}
