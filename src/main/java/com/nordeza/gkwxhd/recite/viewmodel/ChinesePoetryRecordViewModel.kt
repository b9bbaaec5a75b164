/*
 * Forwards record-list requests to PoetryRecordModel. Each request carries poetryRecordLiveData,
 * the type, the resetPage flag and a failure callback that defaults to doing nothing.
 */
package com.nordeza.gkwxhd.recite.viewmodel

import com.nordeza.common.support.SingleLiveData
import com.nordeza.gkwxhd.recite.bean.PoetryRecordBean
import com.nordeza.gkwxhd.recite.model.PoetryRecordModel

import kotlin.LazyThreadSafetyMode

class ChinesePoetryRecordViewModel {

    /**
     * Both fields are built on first access, and SYNCHRONIZED lazy ensures concurrent first
     * accesses share one instance.
     */
    val poetryRecordModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PoetryRecordModel() }
    val poetryRecordLiveData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SingleLiveData<PoetryRecordBean>() }

    fun getPoetryRecordData(type: String,resetPage: Boolean, onFail: () -> Unit = {}){

        poetryRecordModel.getRecordList(poetryRecordLiveData,type, resetPage, onFail)
    }
}
