/*
 * RxJava Observer used at the end of a request chain: onNext turns each value into JSON with
 * GsonUtils, pretty-prints and logs it, then forwards it, and onError logs the message and cause
 * before forwarding. Subscription and completion are ignored, so the Disposable is not kept.
 */
package com.nordeza.gkphotosearch.aar.requestNet

import com.cytaren.base.utils.CharactorHandler
import com.cytaren.base.utils.GsonUtils
import com.cytaren.base.utils.LogUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 记录Observable<T>的结果日志，并把结果或错误交给DesCallBack
 */
class Destiny<T : Any>(callBack: DesCallBack<T>) : Observer<T>{
    /**
     * Nullable and writable, so setting it to null turns both forwarding calls into no-ops.
     */
    var callBack: DesCallBack<T>? = callBack

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: T) {
        var info = StringBuilder()
            .append("gkphotosearch").append("\n")
            .append("Result:").append("\n")
            .append(CharactorHandler.jsonFormat(GsonUtils.toJson(t))).append("\n")
        LogUtils.debugLongInfo(info.toString())

        callBack?.success(t)
    }

    override fun onError(e: Throwable) {
        LogUtils.debugLongInfo("onError error_msg:${e?.message}\nerror_cause:${e?.cause}")
        callBack?.failed(e)
    }

}
