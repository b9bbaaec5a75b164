/*
 * Sends five independent network requests: question cutting, knowledge-point tagging, handwriting
 * erasure, loading save options, and uploading a wrong-question list. Each one builds its request,
 * runs it on a new RxJava thread and handles the result on the Android main thread, where it posts
 * to its own LiveData. A null or empty posted value means failure, and in that case the shared
 * errTip has usually been set just before the post, so observers should read errTip when they see
 * that value. All requests write to the same errTip, so overlapping calls can overwrite each
 * other's text.
 */
package com.nordeza.gkwxhd.paperanalysis.wrong_upload

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.nordeza.gkwxhd.paperanalysis.model.BaseData
import com.nordeza.gkwxhd.paperanalysis.model.KpData
import com.nordeza.gkwxhd.paperanalysis.model.PaperBody
import com.nordeza.gkwxhd.paperanalysis.model.PaperData
import com.nordeza.gkwxhd.paperanalysis.model.PaperKpBody
import com.nordeza.gkwxhd.paperanalysis.model.PaperRtr
import com.nordeza.gkwxhd.paperanalysis.model.ReqRtr
import com.nordeza.gkwxhd.paperanalysis.service.RetrofitAPI
import com.nordeza.gkwxhd.paperanalysis.viewmodel.BaseViewModel
import com.cytaren.base.api.ApiConfig
import com.cytaren.base.api.ApiManager
import com.cytaren.base.entity.BaseJson
import com.cytaren.base.entity.SaveOptionsBean
import com.cytaren.base.entity.UpExerciseList
import com.cytaren.base.entity.UpExerciseResult
import com.cytaren.base.http.ApiSubscriberCallBack
import com.cytaren.base.utils.LogUtils
import com.cytaren.base.utils.SPUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class WrongUpViewModel : BaseViewModel() {
    val tag = "WrongUpViewModel"
    /**
     * Holds the text of the latest failure. Only getPaperRtr resets it on a new response. The
     * other methods leave it untouched when they succeed, so stale text from an earlier call can
     * remain.
     */
    var errTip = ""
    val paperData = MutableLiveData<PaperData>()
    val paperKp = MutableLiveData<KpData?>()
    /**
     * Receives the media_id from a handwriting-erasure call, or an empty string when no media_id
     * came back.
     */
    val rtrData = MutableLiveData<String>()
    val saveOptionsBean = MutableLiveData<SaveOptionsBean>()
    val upData = MutableLiveData<List<UpExerciseResult>>()

    /**
     * Sends the single base64 image inside a one-element list. Whatever data arrives is posted to
     * paperData, including null.
     */
    fun getPaperInfo(img_base64: String, schoolType: Int, context: Context) {
        val photo: MutableList<String> = ArrayList()
        photo.add(img_base64)
        val body = PaperBody(schoolType, 1, "photocut", false, 1, photo, true, false)
        val api = RetrofitAPI.getRequestService(null, context)
        api.getPhotoCut(
            "https://question-cut.backend.example/question_cut",
            body
        ).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriberCallBack<BaseData<PaperData>>() {
                override fun onSuccess(baseJson: BaseData<PaperData>) {
                    // A null payload only updates errTip when err is a String. Any other err type
                    // leaves the previous errTip in place, yet null is still posted below.
                    if (baseJson.data == null) {
                        Log.e(TAG, "getPaperInfo null: " + baseJson.err)
                        if (baseJson.err != null && baseJson.err is String) {
                            errTip = baseJson.err.toString()
                        }
                    }
                    paperData.value = baseJson.data
                }

                override fun onFailure(t: Throwable) {
                    Log.e(TAG, "getPaperInfo onFailure:  $t")
                    // If the Throwable has no message, a fixed fallback text is used instead.
                    errTip = if (t.message.isNullOrEmpty()) "获取切题信息失败" else t.message!!
                    paperData.value = null
                }
            })
    }

    /**
     * Reads the user id from SPUtils and sends it in the body along with the image, subject,
     * school type and gpt flag, which defaults to false. The response handling matches
     * getPaperInfo, but the result goes to paperKp.
     */
    fun getPaperKp(
        img_base64: String,
        subjectId: Int,
        schoolType: Int,
        context: Context,
        gpt: Boolean = false
    ) {
        val uid = SPUtils.getInstance(context).userId
        val body = PaperKpBody(img_base64, subjectId, schoolType, uid, gpt)
        LogUtils.debugInfo("getPaperKp body gradePhase: ${body.gradePhase}, subject: ${body.subject}, uid: ${body.uid}, gpt: ${body.gpt}")
        val api = RetrofitAPI.getRequestService(null, context)
        api.getKp("https://faas.backend.example/jy_biaozhu", body).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriberCallBack<BaseData<KpData>>() {
                override fun onSuccess(baseJson: BaseData<KpData>) {
                    if (baseJson.data == null) {
                        Log.e(TAG, "getPaperInfo null: " + baseJson.err)
                        if (baseJson.err != null && baseJson.err is String) {
                            errTip = baseJson.err.toString()
                        }
                    }
                    // Posted unconditionally, so observers get null both here and from onFailure.
                    paperKp.value = baseJson.data
                }

                override fun onFailure(t: Throwable) {
                    Log.e(TAG, "getPaperInfo onFailure:  $t")
                    errTip = if (t.message.isNullOrEmpty()) "获取切题信息失败" else t.message!!
                    paperKp.value = null
                }
            })
    }

    /**
     * Posts either the media_id or "" to rtrData. On the failure paths errTip is always left
     * non-empty before the empty string is posted.
     */
    fun getPaperRtr(context: Context, img_base64: String) {
        val req = ReqRtr(img_base64)
        val api = RetrofitAPI.getRequestService(null, context)
        api.getPaperRtr(
            "https://faas.backend.example/ali_market_bijicachu",
            req
        ).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriberCallBack<BaseData<PaperRtr>>() {
                override fun onSuccess(baseJson: BaseData<PaperRtr>) {
                    Log.d(TAG, "getPaperRtr onSuccess:  " + GsonUtils.toJson(baseJson))
                    errTip = ""
                    // A response counts as success only if the nested data exists and its media_id
                    // is non-empty. For example, a nested data object with media_id "" falls
                    // through to the error checks. Those checks then pick, in order: a String err,
                    // then the outer data's message, then the fallback below.
                    if (baseJson.data?.data != null && !baseJson.data?.data?.media_id.isNullOrEmpty()) {
                        rtrData.value = baseJson.data?.data?.media_id ?: ""
                        return
                    } else if (baseJson.err != null && baseJson.err is String) {
                        errTip = baseJson.err.toString()
                    } else if (baseJson.data != null && !baseJson.data?.message.isNullOrEmpty()) {
                        errTip = baseJson.data?.message!!
                    }
                    // The fallback applies only while errTip is empty. errTip is cleared above, so
                    // text left by an earlier call does not count.
                    if (errTip.isEmpty()) {
                        errTip = "手写擦除失败，请重新尝试"
                    }
                    rtrData.value = ""
                }

                override fun onFailure(t: Throwable) {
                    Log.d(TAG, "getPaperRtr onFailure:  $t")
                    errTip =
                        if (t.message.isNullOrEmpty()) "手写擦除失败，请重新尝试" else t.message!!
                    rtrData.value = ""
                }
            })
        // The request is asynchronous, so this runs right after subscribing, before any response
        // has arrived.
        Log.e("devuser", " getPaperRtr over")

    }

    /**
     * Adds the auth token and user id as headers, then sends the user id, the stored gradeId
     * (default "0" when none is saved) and the isOffline string as request parameters.
     */
    fun getSaveOptions(mContext: Context, isOffline: String) {
        ApiManager.getInstance(mContext).addHeardToken(true, SPUtils.getInstance(mContext).auth_token, SPUtils.getInstance(mContext).getUserId()).getSaveOptions(ApiConfig.API + "api-cuotiben/server/exercise/getSaveOptions",
            SPUtils.getInstance(mContext).getUserId(), SPUtils.getInstance(mContext).getString("gradeId", "0"), isOffline)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriberCallBack<BaseJson<SaveOptionsBean>>() {
                override fun onSuccess(baseJson: BaseJson<SaveOptionsBean>) {
                    // A failed response, or a null payload, copies msg into errTip.
                    if (baseJson.data == null || !baseJson.isSuccess) {
                        Log.e(tag, "getSaveOptions null: " + baseJson.msg)
                        if (baseJson.msg != null && baseJson.msg != null) {
                            errTip = baseJson.msg
                        }
                    }
                    // The value posted depends only on isSuccess. For example, isSuccess true with
                    // null data sets errTip from msg and then still posts null as the data.
                    if (baseJson.isSuccess) {
                        saveOptionsBean.value =
                            baseJson.data
                    } else {
                        saveOptionsBean.value = null
                    }
                }

                override fun onFailure(t: Throwable) {
                    Log.d(tag, "getSaveOptions onFailure:  $t")
                    errTip =
                        if (t.message.isNullOrEmpty()) "获取上传错题参数选项失败" else t.message!!
                    saveOptionsBean.value = null
                }
            })
    }

    /**
     * Posts the list of upload results on success, or null when the request fails or the server
     * reports it as unsuccessful.
     */
    fun uploadWrongList(mContext: Context, bean: UpExerciseList) {
        ApiManager.getInstance(mContext).addHeardToken(true, SPUtils.getInstance(mContext).auth_token, SPUtils.getInstance(mContext).getUserId()).uploadWrongList(ApiConfig.API + "api-cuotiben/server/saveExerciseList", bean)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriberCallBack<Any>() {
                // The subscriber is typed Any, so this override casts the response and hands it to
                // the typed overload below. Because of generic erasure, the cast only checks for
                // BaseJson. A response of any other type would throw ClassCastException here.
                override fun onSuccess(o: Any) {
                    onSuccess(o as BaseJson<List<UpExerciseResult?>?>)
                }

                // Overload resolution picks this method for the call above, because the argument's
                // static type is BaseJson, not Any.
                fun onSuccess(baseJson: BaseJson<List<UpExerciseResult?>?>) {
                    if (baseJson.data == null || !baseJson.isSuccess) {
                        Log.e(tag, "uploadWrongList null: " + baseJson.msg)
                        if (baseJson.msg != null) {
                            errTip = baseJson.msg
                        }
                    }
                    if (baseJson.isSuccess) {
                        // This unchecked cast only changes the static type. Any null elements stay
                        // in the list that observers receive.
                        upData.value =
                            baseJson.data as List<UpExerciseResult>?
                    } else {
                        upData.value = null
                    }
                }

                override fun onFailure(t: Throwable) {
                    Log.d(tag, "uploadWrongList onFailure:  $t")
                    errTip =
                        if (t.message.isNullOrEmpty()) "上传错题失败" else t.message!!
                    // Network errors post null, which matches the result of an unsuccessful
                    // response, so observers tell the two apart only through errTip.
                    upData.value = null
                }
            })
    }
}
