/*
 * Loads the poetry filter options, runs paged filtered poetry queries and fetches poetry counts,
 * publishing each response to the caller's LiveData. findPoetry cancels any query still running
 * through findDisposable and bumps findSeq. It then sends its request only after RxjavaUtils.delay
 * fires and only if no newer call has been made in the meantime. The page and sequence counters
 * belong to each instance, while getPoetryCount sits in the companion and keeps no state.
 */
package com.nordeza.gkwxhd.recite.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.nordeza.common.support.SingleLiveData
import com.nordeza.gkwxhd.recite.api.ChineseCultureApi
import com.nordeza.gkwxhd.recite.api.ResultCallback
import com.nordeza.gkwxhd.recite.bean.ChineseParamBean
import com.nordeza.gkwxhd.recite.bean.PoetryCountBean
import com.nordeza.gkwxhd.recite.bean.PoetryList
import com.cytaren.base.rxjava.RxjavaUtils
import io.reactivex.disposables.Disposable

class PoetrySelectModel {
    var findDisposable: Disposable? = null
    private var page = 0
    private val pageSize = 20
    private var findSeq = 0
    fun findPoetry(
        liveData: SingleLiveData<PoetryList>,
        map: MutableMap<String, Any>,
        resetPage: Boolean
    ) {
        // The caller's map is changed in place: page and limit are written into it, and that same
        // map object is sent when the delayed block runs.
        if(resetPage) page = 0
        page++
        map["page"] = page
        map["limit"] = pageSize
        Log.e("TAG", "PoetrySelectModel  selectPoetryLiveData findPoetry: "+map )
        if(findDisposable != null && !findDisposable!!.isDisposed){
            findDisposable!!.dispose()
            findDisposable = null
        }

        // Each call takes a new sequence number, and the delayed block compares it with findSeq.
        // For example, if calls 4 and 5 arrive before call 4's delay ends, only call 5 sends a
        // request.
        val seq = ++findSeq
        RxjavaUtils.delay(100L){
            // A newer call made during the delay supersedes this one.
            if (seq != findSeq) return@delay
            findDisposable = ChineseCultureApi.getData(
                ChineseCultureApi.api.selectPoetryList(map),
                object : ResultCallback<PoetryList> {
                    override fun onSuccess(result: PoetryList?) {
                        result?.let { liveData.value = it }

                    }

                    override fun onError(e: Throwable) {

                    }
                })
        }

    }

    fun getAllFilterParams(liveData: MutableLiveData<ChineseParamBean>) {
        ChineseCultureApi.getData(
            ChineseCultureApi.api.getAllFilterParams(),
            object : ResultCallback<ChineseParamBean>{
                override fun onSuccess(result: ChineseParamBean?) {
                    liveData.value = result
                }

                override fun onError(e: Throwable) {

                }

            })
    }

    companion object{
        fun getPoetryCount(
            liveData: MutableLiveData<PoetryCountBean>,
            map: Map<String, Any>
        ) {
            ChineseCultureApi.getData(
                ChineseCultureApi.api.getPoetryCount(map),
                object : ResultCallback<PoetryCountBean>{
                    override fun onSuccess(result: PoetryCountBean?) {
                        liveData.postValue(result)
                    }

                    override fun onError(e: Throwable) {
                    }

                })
        }

    }
}
