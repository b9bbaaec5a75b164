/*
 * Holds the two detail LiveData holders and the model that receives them. A screen observes
 * poetryDetailLiveData and poetryPinyinDetailLiveData and starts a load with getPoetryDetail.
 */
package com.nordeza.gkwxhd.recite.viewmodel

import com.nordeza.common.support.SingleLiveData
import com.nordeza.gkwxhd.recite.bean.PoetryDetailInfo
import com.nordeza.gkwxhd.recite.model.PoetryDetailModel

import kotlin.LazyThreadSafetyMode

/**
 * * @Description 古诗
 */
class ChinesePoetryDetailViewModel {

    /**
     * Each holder is built on first access, and SYNCHRONIZED lazy makes concurrent first accesses
     * share one instance.
     */
    val poetryDetailLiveData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SingleLiveData<PoetryDetailInfo>() }
    val poetryPinyinDetailLiveData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SingleLiveData<PoetryDetailInfo>() }
    val poetryDetailModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PoetryDetailModel() }

    fun getPoetryDetail(unit_id: Int){
        poetryDetailModel.getPoetryDetail(poetryDetailLiveData, poetryPinyinDetailLiveData, unit_id)
    }

}
