package com.nordeza.common.network.rxjava

import com.nordeza.common.utils.LogUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Hands the result or the error of an Observable<T> to a DesCallBack, logging both.
 */
class Destiny<T : Any>(private val callBack: DesCallBack<T>?) : Observer<T> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T) {
        LogUtil.d("Destiny", "Result: $t")
        callBack?.success(t)
    }

    override fun onError(e: Throwable) {
        LogUtil.e("Destiny", "onError error_msg:${e.message}")
        callBack?.failed(e)
    }

    override fun onComplete() {
    }
}
