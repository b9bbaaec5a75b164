/*
 * Routes four kinds of request to two models: poetry search, filtered selection, counts and filter
 * parameters. Each call passes along the LiveData that the result belongs to. The models are
 * created on first use. Callers observe the public LiveData fields and call the request methods.
 */
package com.nordeza.gkwxhd.recite.viewmodel

import com.nordeza.common.support.SingleLiveData
import com.nordeza.gkwxhd.recite.bean.ChineseParamBean
import com.nordeza.gkwxhd.recite.bean.PoetryCountBean
import com.nordeza.gkwxhd.recite.bean.PoetryList
import com.nordeza.gkwxhd.recite.bean.PoetryScoreDetail
import com.nordeza.gkwxhd.recite.model.PoetrySearchModel
import com.nordeza.gkwxhd.recite.model.PoetrySelectModel

class ChinesePoetryViewModel {

    private val poetrySearchModel by lazy { PoetrySearchModel() }
    private val poetrySelectModel by lazy { PoetrySelectModel() }

    val searchPoetryLiveData by lazy { SingleLiveData<List<PoetryScoreDetail>>() }
    /**
     * Unlike the other holders, this one is created together with the view model instead of
     * lazily.
     */
    val selectPoetryLiveData = SingleLiveData<PoetryList>()
    val selectPoetryCountLiveData by lazy { SingleLiveData<PoetryCountBean>() }

    val poetryParamsLiveData by lazy { SingleLiveData<ChineseParamBean>() }

    fun getAllFilterParams() {
        poetrySelectModel.getAllFilterParams(poetryParamsLiveData)
    }
    /**
     * 获得诗词总数
     */
    fun getPoetryCount(map: Map<String,Any?>) {

        // The count goes through getPoetryCount on the PoetrySelectModel type itself, not through
        // the poetrySelectModel instance.
        PoetrySelectModel.getPoetryCount(selectPoetryCountLiveData, map as Map<String, Any>)
    }


    /**
     * 根据搜索关键字获取诗词列表
     */
    fun searchPoetry(keyWords: String, resetPage: Boolean) {

        // keyWords and resetPage are passed to the search model unchanged.
        poetrySearchModel.searchPoetry(searchPoetryLiveData, keyWords, resetPage)
    }

    /**
     * 根据选择的条件获取诗词列表
     */
    fun selectPoetry(maps: Map<String, Any?>, resetPage: Boolean) {


        poetrySelectModel.findPoetry(selectPoetryLiveData, maps as MutableMap<String, Any>, resetPage)
    }

    fun cancelLastRequest(){
    }
}
