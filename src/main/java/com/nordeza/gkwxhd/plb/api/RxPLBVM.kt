/*
 * Wraps each PLBApi call in an RxJava chain that reports to a DesCallBack. Every method follows
 * the same order: get the service from RxApiClient.instance, build the request, subscribe on a new
 * thread, observe on the Android main thread, apply an RxStreamHelper transformer, then subscribe
 * with a Destiny wrapping the caller's callback. The object holds no state, and every method
 * returns Unit, so the callback is the only route by which callers see an outcome.
 */
package com.nordeza.gkwxhd.plb.api

import android.annotation.SuppressLint
import com.nordeza.common.base.BaseJson
import com.nordeza.common.network.rxjava.DesCallBack
import com.nordeza.common.network.rxjava.Destiny
import com.nordeza.common.network.rxjava.RxApiClient
import com.nordeza.common.network.rxjava.RxStreamHelper
import com.nordeza.common.support.LaunchTools
import com.nordeza.gkwxhd.plb.bean.GlobalBean
import com.nordeza.gkwxhd.plb.bean.PLBCheck
import com.nordeza.gkwxhd.plb.bean.PLBRank
import com.nordeza.gkwxhd.plb.bean.PLBResult
import com.nordeza.gkwxhd.plb.bean.PLBValue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxPLBVM {

    /***获取用户的所有奖牌*/
    @SuppressLint("CheckResult")
    fun getUserAllMedalList(callback: DesCallBack<PLBResult>) {
        // medal_grade is read from LaunchTools.grade at the moment of the call, so a later change
        // to that value affects only later requests.
        RxApiClient.instance.getService(PLBApi::class.java)
                .getUserAllMedalList(LaunchTools.grade)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxStreamHelper().io_Main<PLBResult>())
                .subscribe(Destiny(callback))
    }

    /**
     * The annotation silences the lint warning about ignoring the Disposable that subscribe
     * returns; it serves the same purpose on the other annotated methods.
     */
    @SuppressLint("CheckResult")
    fun getMedalDetails(mid: String, callback: DesCallBack<MutableList<PLBValue>>) {
        RxApiClient.instance.getService(PLBApi::class.java)
                .getMedalDetails(mid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxStreamHelper().io_Main<MutableList<PLBValue>>())
                .subscribe(Destiny(callback))
    }

    /**
     * any may be of any type; only its toString() text is posted as the props field.
     */
    @SuppressLint("CheckResult")
    fun handleMedalPreProcessor(action: String, any: Any?, callback: DesCallBack<PLBCheck>) {
        // The safe call returns null for a null any, and the elvis turns that into an empty props
        // string rather than the text "null".
        RxApiClient.instance.getService(PLBApi::class.java)
                .handleMedalPreProcessor(action, any?.toString() ?: "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxStreamHelper().io_Main<PLBCheck>())
                .subscribe(Destiny(callback))
    }

    /**
     * Unlike the others, this request is a GET whose response is not wrapped in BaseJson, and it
     * is paired with io_MainV2 rather than io_Main.
     */
    @SuppressLint("CheckResult")
    fun getEventResult(eventID: String, callback: DesCallBack<GlobalBean>) {
        // getService receives an extra argument 1 here, the only call in this object that passes
        // one.
        RxApiClient.instance
                 .getService(PLBApi::class.java, 1)
                .getEventResult(eventID)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxStreamHelper().io_MainV2<GlobalBean>())
                .subscribe(Destiny(callback))

    }

    /**
     * io_MainV2 is typed with BaseJson<Any?>, the same type the endpoint emits, and the result
     * goes to a callback of Any?.
     */
    @SuppressLint("CheckResult")
    fun uploadMedalResult(action: String, cover: String, mid: String, type: Int, callback: DesCallBack<Any?>) {
        // Arguments pass straight through in the order action, cover, mid, type, matching the form
        // fields of PLBApi.uploadMedalResult.
        RxApiClient.instance.getService(PLBApi::class.java)
                .uploadMedalResult(action,cover,mid,type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxStreamHelper().io_MainV2<BaseJson<Any?>>())
                .subscribe(Destiny(callback))
    }

    /**
     * Takes no request parameters; nothing passed from here shapes the returned ranking.
     */
    @SuppressLint("CheckResult")
    fun getUserMedalWeightRank(callback: DesCallBack<MutableList<PLBRank>>) {
        RxApiClient.instance
                .getService(PLBApi::class.java)
                .getUserMedalWeightRank()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxStreamHelper().io_Main<MutableList<PLBRank>>())
                .subscribe(Destiny(callback))
    }

    /**
     * Same chain as getUserMedalWeightRank, pointed at the weekly endpoint.
     */
    fun getUserMedalWeightRankByWeek(callback: DesCallBack<MutableList<PLBRank>>) {
        RxApiClient
                .instance
                .getService(PLBApi::class.java)
                .getUserMedalWeightRankByWeek()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxStreamHelper().io_Main<MutableList<PLBRank>>())
                .subscribe(Destiny(callback))
    }

    /**
     * 获取速度榜
     */
    fun getUserMedalSpeedRank(mid: String,callback: DesCallBack<MutableList<PLBRank>>) {
        // mid is the only form field posted to medal/getUserMedalSpeedRank.
        RxApiClient.instance
                   .getService(PLBApi::class.java)
                .getUserMedalSpeedRank(mid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxStreamHelper().io_Main<MutableList<PLBRank>>())
                .subscribe(Destiny(callback))

    }

    @SuppressLint("CheckResult")
    fun getMedalCheckInfo(mid:String,callback: DesCallBack<PLBCheck>) {
        // Delivers a PLBCheck, the same result type handleMedalPreProcessor produces.
        RxApiClient.instance
                .getService(PLBApi::class.java)
                .getMedalCheckInfo(mid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxStreamHelper().io_Main<PLBCheck>())
                .subscribe(Destiny(callback))


    }
}
