/*
 * Uploads the result of a read, recite or dictation session and reports the server's success flag
 * to the caller's LiveData. The three methods differ only in the endpoint they call and in how
 * they publish the flag.
 */
package com.nordeza.gkwxhd.recite.model

import androidx.lifecycle.MutableLiveData
import com.nordeza.gkwxhd.recite.api.ChineseCultureApi
import com.nordeza.gkwxhd.recite.api.ResultCallback
import com.nordeza.gkwxhd.recite.bean.PoetrySuccessBean

class PoetryUploadModel {

    fun uploadReadResult(
        liveData: MutableLiveData<Boolean>,
        map: Map<String, Any>
    ) {

        ChineseCultureApi.getData(
            ChineseCultureApi.api.uploadReadResult(map),
            object : ResultCallback<PoetrySuccessBean> {
                override fun onSuccess(result: PoetrySuccessBean?) {
                    // This method sets the value directly, while the other two use postValue,
                    // which hands the update to the main thread later. A null result or an error
                    // publishes nothing, so observers get no signal on failure.
                    result?.let { liveData.value = it.success }
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    fun uploadReciteResult(
        liveData: MutableLiveData<Boolean>,
        map: Map<String, Any>
    ) {
        ChineseCultureApi.getData(
            ChineseCultureApi.api.uploadReciteResult(map),
            object : ResultCallback<PoetrySuccessBean> {
                override fun onSuccess(result: PoetrySuccessBean?) {
                    result?.let { liveData.postValue(it.success) }

                }

                override fun onError(e: Throwable) {

                }
            })
    }

    fun uploadDictationResult(
        liveData: MutableLiveData<Boolean>,
        map: Map<String, Any>
    ) {
        ChineseCultureApi.getData(
            ChineseCultureApi.api.uploadDictationResult(map),
            object : ResultCallback<PoetrySuccessBean> {
                override fun onSuccess(result: PoetrySuccessBean?) {
                    result?.let { liveData.postValue(it.success) }

                }

                override fun onError(e: Throwable) {

                }
            })
    }

}
