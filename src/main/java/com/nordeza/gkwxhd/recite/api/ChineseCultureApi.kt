/*
 * Supplies the singleton ChineseApiService and runs its calls. getData subscribes on the IO
 * scheduler and delivers the outcome to a ResultCallback on the Android main thread. It adds each
 * subscription to compDisposable, which onUnsubscribe clears.
 */
package com.nordeza.gkwxhd.recite.api

import com.nordeza.common.api.BaseApi
import com.nordeza.gkwxhd.recite.bean.ChineseBaseBean
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object ChineseCultureApi : BaseApi<ChineseApiService>() {

    override fun getApi(): ChineseApiService {
        return initApi(API_PATH)
    }
    /**
     * Path prefix handed to initApi; the endpoint constants below repeat the relative paths
     * declared in ChineseApiService.
     */
    const val API_PATH = "api-source/"

    const val POETRY_PARAMS = "poetry/getAllFilterParameters"
    const val POETRY_COUNT = "poetry/getPoetryCount"
    const val POETRY_SEARCH_LIST = "poetry/getPoetryListByKeyWord"
    const val POETRY_SELECT_LIST = "poetry/getPoetryList"
    const val POETRY_DETAIL = "poetry/getOnePoetryInfo"
    const val POETRY_STUDY_RECORDER = "poetry/getStudyPoetryRecords"
    const val POETRY_RECITE_RESULT_UPLOAD = "poetry/recordReciteInfo"
    const val POETRY_READ_RESULT_UPLOAD = "poetry/recordReadInfo"
    const val POETRY_DICTATION_RESULT_UPLOAD = "poetry/recordDictationInfo"

    const val POETRY_RANDOM_ONE = "poetry/getRandomUnlearnedPeotry"
    
    /**
     * 在 IO 线程发起请求，在主线程回调结果
     */
    fun <T> getData(single : Single<ChineseBaseBean<T>>, callBack : ResultCallback<T>): Disposable {
        // Success forwards only the envelope's result, which may be null; any error the Single
        // emits, including a failed request, goes to onError instead.
        val disposable = single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({ longBaseBean: ChineseBaseBean<T> ->
                callBack.onSuccess(longBaseBean.result)
            },{ throwable: Throwable ->
                callBack.onError(throwable)
            })
        compDisposable.add(disposable)
        // Returning the Disposable lets a caller cancel this one request without clearing all the
        // others.
        return disposable
    }

    /**
     * 取消网络请求
     */
    fun onUnsubscribe() {
        compDisposable.clear()
    }
}
