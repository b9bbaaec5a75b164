/*
 * Singleton wrappers that build each LiteApi call from the service RxApiClient gives for index 2,
 * subscribe on a new thread, observe on the main thread and hand results to the caller's
 * DesCallBack through a Destiny subscriber. No Disposable is returned, so callers cannot cancel a
 * request through these methods.
 */
package com.nordeza.common.liteapp

import com.nordeza.common.liteapp.bean.BaseLiteBean
import com.nordeza.common.liteapp.bean.HintMessageBean
import com.nordeza.common.liteapp.bean.LiteHeardBean
import com.nordeza.common.liteapp.bean.LiteModuleBean
import com.nordeza.common.liteapp.bean.PLBResult
import com.nordeza.common.network.rxjava.DesCallBack
import com.nordeza.common.network.rxjava.Destiny
import com.nordeza.common.network.rxjava.RxApiClient
import com.nordeza.common.network.rxjava.RxStreamHelper
import com.cytaren.base.api.ApiConfig

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxLiteVM {
    /*获取模块时间限制*/
    fun getModuleLimitSeconds(
        mCode: String,
        callback: DesCallBack<BaseLiteBean<LiteModuleBean>>
    ) {
        // The version number is fixed at 1001, so callers supply only the module code.
        RxApiClient.instance.getService(LiteApi::class.java, 2)
            .getModuleLimitSeconds(mCode, 1001)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).compose(
                RxStreamHelper().io_MainV2()
            ).subscribe(Destiny(callback))
    }

    /*心跳*/
    fun heartBeat(
        mCode: String, isFirst: Boolean, callback: DesCallBack<BaseLiteBean<LiteHeardBean>>
    ) {
        // The endpoint takes an Int, so true is sent as 1 and false as 0.
        RxApiClient.instance.getService(LiteApi::class.java, 2)
            .heartBeat(mCode, if (isFirst) 1 else 0)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).compose(
                RxStreamHelper().io_MainV2()
            ).subscribe(Destiny(callback))
    }

    /*添加使用时长*/
    fun addTime(
        mCode: String, time: Int, callback: DesCallBack<BaseLiteBean<Any>>
    ) {
        RxApiClient.instance.getService(LiteApi::class.java, 2)
            .addTime(mCode, time)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).compose(
                RxStreamHelper().io_MainV2()
            ).subscribe(Destiny(callback))
    }

    /*获取练习页的提示*/
    fun getHintMessage(
        hintKey: String,
        callback: DesCallBack<HintMessageBean>
    ) {
        // Composes with io_Main rather than io_MainV2; since the callback takes HintMessageBean,
        // the stream reaching Destiny carries the bean, not the BaseJson wrapper.
        RxApiClient.instance.getService(LiteApi::class.java, 2)
            .getHintMessage(ApiConfig.BASEURL + "getPageTopHint", hintKey)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).compose(
                RxStreamHelper().io_Main()
            ).subscribe(Destiny(callback))
    }
    /*按模块编码获取勋章信息*/
    fun getMedalInfoByMCode(mCode: String, callback: DesCallBack<PLBResult>) {
        // An absolute URL is passed, so this request does not use the client's base URL; like
        // getHintMessage, io_Main yields the PLBResult the callback expects.
        RxApiClient.instance.getService(LiteApi::class.java, 2)
            .getMedalInfoByMCode("https://api.learning.example/api-point/medal/getMedalInfoByMCode",mCode)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).compose(
                RxStreamHelper().io_Main()
            ).subscribe(Destiny(callback))
    }
}
