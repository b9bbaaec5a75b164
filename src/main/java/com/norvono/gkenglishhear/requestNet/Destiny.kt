/*
 * Bridges an RxJava Observer to DesCallBack: each onNext emission calls success, and onError logs
 * the message and then calls failed.
 */
package com.norvono.gkenglishhear.requestNet

import com.norvono.gkenglishhear.utls.LogUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 把 Observable<T> 的结果或错误交给 DesCallBack
 */
class Destiny<T : Any>(private val callBack: DesCallBack<T>) : Observer<T> {

    /**
     * The Disposable is not kept, and a stream that completes without emitting calls neither
     * callback.
     */
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T) {
        callBack.success(t)
    }

    override fun onError(e: Throwable) {
        LogUtil.e("Destiny", "onError error_msg:${e.message}")
        callBack.failed(e)
    }

    override fun onComplete() {
    }
}
