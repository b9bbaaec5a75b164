/*
 * Runs paged keyword searches for poetry, 20 results per page, and publishes each page's list to
 * the caller's LiveData.
 */
package com.nordeza.gkwxhd.recite.model

import androidx.lifecycle.MutableLiveData
import com.nordeza.gkwxhd.recite.api.ChineseCultureApi
import com.nordeza.gkwxhd.recite.api.ResultCallback
import com.nordeza.gkwxhd.recite.bean.PoetryList
import com.nordeza.gkwxhd.recite.bean.PoetryScoreDetail
import java.util.ArrayList
import java.util.HashMap

class PoetrySearchModel {
    private var page = 0
    private val pageSize = 20
    fun searchPoetry(
        liveData: MutableLiveData<List<PoetryScoreDetail>>,
        keyWords: String,
        resetPage: Boolean
    ) {
        // A reset makes the request page 1, and otherwise each call asks for the next page. For
        // example, a reset followed by two calls without one requests pages 1, 2 and 3. The
        // counter advances before the request is sent.
        if (resetPage) page = 0
        page++
        val paramMap: MutableMap<String, Any> = HashMap()
        paramMap["page"] = page
        paramMap["limit"] = pageSize
        paramMap["keyWord"] = keyWords

        ChineseCultureApi.getData(
            ChineseCultureApi.api.searchPoetryList(paramMap),
            object: ResultCallback<PoetryList>{
                override fun onSuccess(result: PoetryList?) {
                    // A missing data list is published as an empty list through postValue, so
                    // observers see an empty result. Otherwise the list is set directly.
                    if(result?.data == null)  liveData.postValue(ArrayList())
                    else result?.data?.let { liveData.value = it }
                }

                override fun onError(e: Throwable) {
                }

            })
    }

}
