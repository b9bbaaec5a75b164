/*
 * Supplies RxJava transformers for Retrofit Observables. Both subscribe on the io scheduler, route
 * upstream errors through CustomException.handleException, and deliver results on the Android main
 * thread. io_Main unwraps a BaseJson envelope: it posts a GlobalEvent when __event is present,
 * shows an error toast on status 503, then emits data or fails with ApiException. io_MainV2 passes
 * items through unchanged.
 */
package com.nordeza.aishufa.requestNet

import com.nordeza.aishufa.pojo.BaseJson
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.ToastUtil
import com.cytaren.base.http.GlobalEvent

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class RxStreamHelper {


    fun <T : Any> io_Main(): ObservableTransformer<BaseJson<T>, T> {

        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                    .onErrorResumeNext(Function<Throwable, Observable<BaseJson<T>>> { throwable -> Observable.error(CustomException.handleException(throwable)) })
                    .flatMap { tBaseModel ->
                        if (tBaseModel.__event != null) {
                            val messageKey = tBaseModel.__event.messageKey
                            EventBusUtils.postEvent(GlobalEvent.GlobalBean(messageKey))
                        }

                        // A 503 still falls through to the else branch below and ends as
                        // ApiException(503, msg) after the toast.
                        if (tBaseModel.status == 503) {

                            //设备在其他地方登录
                            ToastUtil.showError("您的账号已在其他设备登录")

                        }

                        // 401 with data and code 2 count as success too. A null data or msg throws inside
                        // flatMap, which arrives as onError.
                        if ((tBaseModel.status == 200 || tBaseModel.status == 401 || tBaseModel.getCode() == 2) && !(tBaseModel.status == 401 && tBaseModel.data == null)) {
                            Observable.just(tBaseModel.data!!)
                        } else {
                            Observable.error(ApiException(tBaseModel.status, tBaseModel.msg!!))
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
        }
        //观察Android 主线程，处理结果
    }



    /**
     * This variant is for responses without a BaseJson envelope, so no status check or event
     * posting is done.
     */
    fun <T : Any> io_MainV2(): ObservableTransformer<T, T> {

        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                    .onErrorResumeNext(Function<Throwable, Observable<T>> { throwable -> Observable.error(CustomException.handleException(throwable)) })
                    .flatMap { tBaseModel -> Observable.just(tBaseModel) }
                    .observeOn(AndroidSchedulers.mainThread())
        }
        //观察Android 主线程，处理结果
    }




}
