/*
 * Loads the paper configuration and submits one image for handwriting erasure, each through an
 * RxJava request that runs on a new thread and delivers its result on the main thread. Each result
 * reaches the UI as a LiveData post: recordData for the configuration, rtrData for the erasure,
 * with null meaning failure. errTip is shared by both requests and is written before the null is
 * posted, so an observer that reads it when the null arrives sees the message for that failure.
 * getPaperInfo also stores a successful configuration in CommonUtil.paperConfig.
 */
package com.nordeza.gkwxhd.paperanalysis.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.nordeza.gkwxhd.paperanalysis.model.BaseApiV3Data
import com.nordeza.gkwxhd.paperanalysis.model.BaseData
import com.nordeza.gkwxhd.paperanalysis.model.PaperConfig
import com.nordeza.gkwxhd.paperanalysis.model.PaperRtr
import com.nordeza.gkwxhd.paperanalysis.model.ReqRtr
import com.nordeza.gkwxhd.paperanalysis.model.WringInfo
import com.nordeza.gkwxhd.paperanalysis.service.RetrofitAPI
import com.nordeza.gkwxhd.paperanalysis.utils.CommonUtil
import com.cytaren.base.http.ApiSubscriberCallBack

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaperMainViewModel : BaseViewModel() {
    val recordData = MutableLiveData<PaperConfig?>()
    val rtrData = MutableLiveData<WringInfo?>()
    /**
     * Holds the last error text from either request and is never reset on success, so it is
     * meaningful only right after a null post.
     */
    var errTip = ""
    fun getPaperInfo(context: Context) {
        // observeOn(mainThread) is needed because the callbacks assign LiveData.value, which must
        // be called on the main thread.
        RetrofitAPI.getRequestService(urlString = null, context = context)
            .getConfig("https://apiv3.papertool.example/paperanalysis/config")
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriberCallBack<BaseApiV3Data<PaperConfig>>() {
                override fun onSuccess(baseJson: BaseApiV3Data<PaperConfig>) {
                    // Example: status 500 with msg set logs it, copies msg into errTip, then the
                    // branch below posts null.
                    if (baseJson.data == null || baseJson.status != 200) {
                        Log.e(TAG, "submit null: ${baseJson.msg}")
                        // errTip changes here only when msg is a String.
                        if (baseJson.msg != null && baseJson.msg is String) {
                            errTip = baseJson.msg as String
                        }
                    }
                    // Status 200 alone decides success. A 200 with null data still posts null and
                    // passes null to CommonUtil.paperConfig.
                    if (baseJson.status == 200) {
                        recordData.value = baseJson.data
                        CommonUtil.paperConfig = baseJson.data
                    } else {
                        recordData.value = null
                    }
                }

                override fun onFailure(t: Throwable) {
                    Log.d(TAG, "onFailure:  $t")
                    // Uses the throwable's message, or a fixed fallback text when that message is
                    // null or empty.
                    errTip = if (t.message.isNullOrEmpty()) {
                        "获取试卷配置信息失败"
                    } else t.message!!
                    recordData.value = null
                }
            })

    }

    fun getPaperRtr(context: Context, bean: WringInfo) {
        Log.e("dkeh", " getPaperRtr ${bean.position},${bean.imgUrl}")
        // The request body carries only bean.imgUrl; bean.position stays in this closure and is
        // attached to the result.
        RetrofitAPI.getRequestService(urlString = null, context = context)
            .getPaperRtr("https://faas.papertool.example/ali_market_bijicachu", ReqRtr(bean.imgUrl))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriberCallBack<BaseData<PaperRtr>>() {
                override fun onSuccess(baseJson: BaseData<PaperRtr>) {
                    Log.d(TAG, "getPaperRtr onSuccess:  ${GsonUtils.toJson(baseJson)}")
                    if (baseJson.data != null) {
                        // Success needs a non-empty media_id; a null inner data, a null id or an
                        // empty id all fall through to the error path.
                        if (baseJson.data?.data != null && !baseJson.data?.data?.media_id.isNullOrEmpty()) {
                            rtrData.value =
                                WringInfo(baseJson.data?.data?.media_id!!, bean.position)
                            return
                        }
                    }
                    errTip = ""
                    // Error text precedence: err when it is a String, then a non-empty
                    // data.message, then the fixed fallback below.
                    if (baseJson.err != null && baseJson.err is String) {
                        errTip = baseJson.err as String
                    } else if (baseJson.data != null && !baseJson.data?.message.isNullOrEmpty()) {
                        errTip = baseJson.data?.message!!
                    }
                    // The fallback applies only while errTip is empty. errTip is cleared above, so
                    // text left by an earlier call does not count.
                    if (errTip.isNullOrEmpty()) {
                        errTip = "手写擦除失败，请重新尝试"
                    }
                    rtrData.value = null
                }

                override fun onFailure(t: Throwable) {
                    Log.d(TAG, "getPaperRtr onFailure:  $t")
                    errTip = if (t.message.isNullOrEmpty()) {
                        "手写擦除失败，请重新尝试"
                    } else t.message!!
                    rtrData.value = null
                }
            })
        // Logs as soon as subscribe returns, before the response arrives, because the request runs
        // asynchronously.
        Log.e("dkeh", " getPaperRtr over")
    }
}
