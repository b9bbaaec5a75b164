/*
 * Fetches one page of a user's paper records and posts the result to recordData on the main
 * thread, passing uid and page as query parameters.
 */
package com.nordeza.gkwxhd.paperanalysis.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.nordeza.gkwxhd.paperanalysis.model.BaseApiV3Data
import com.nordeza.gkwxhd.paperanalysis.model.RecordBean
import com.nordeza.gkwxhd.paperanalysis.service.RetrofitAPI
import com.cytaren.base.http.ApiSubscriberCallBack

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaperRecordViewModel : BaseViewModel() {
    /**
     * Holds the latest page only; each call replaces the previous value rather than appending to
     * it.
     */
    val recordData = MutableLiveData<RecordBean?>()

    fun getPaperInfo(uid: String, page: Int, context: Context) {
        RetrofitAPI.getRequestService(urlString = null, context = context)
            .getList("https://apiv3.papertool.example/paperanalysis/list?user_id=$uid&page=$page")
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriberCallBack<BaseApiV3Data<RecordBean>>() {
                override fun onSuccess(baseJson: BaseApiV3Data<RecordBean>) {
                    // Posts data whatever the status, so an error response with no data and a
                    // transport failure both reach observers as null.
                    recordData.value = baseJson.data
                }

                override fun onFailure(t: Throwable) {
                    Log.d(TAG, "onFailure:  $t")
                    recordData.value = null
                }
            })

    }
}
