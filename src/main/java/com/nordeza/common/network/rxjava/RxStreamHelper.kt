/*
 * Supplies ObservableTransformers that run a call on the io scheduler and deliver results on the
 * Android main thread, passing upstream failures through CustomException.handleException. io_Main
 * also unwraps a BaseJson envelope into its data or an ApiException, while io_MainV2 passes items
 * through unchanged.
 */
package com.nordeza.common.network.rxjava

import com.nordeza.common.base.BaseJson
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class RxStreamHelper{
    /**
     * Worked cases for the check below: status 500 with code 200 emits data. Status 401 with null
     * data fails, using message if set, else msg, as does status 404 with code 0. On the success
     * path data must be non-null.
     */
    fun <T> io_Main(): ObservableTransformer<BaseJson<T>, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                    .onErrorResumeNext(Function<Throwable, ObservableSource<out BaseJson<T>>> { e -> Observable.error(CustomException.handleException(e)) })
                    .flatMap(Function<BaseJson<T>, ObservableSource<T>> { tBaseModel ->
                        tBaseModel.status
                        // Status 401 with data and code 200 also count as success. Otherwise message is
                        // preferred over msg for the error text. Errors raised here come after
                        // onErrorResumeNext, so they skip handleException.
                        if ((tBaseModel.status == 200 || tBaseModel.status == 401 || tBaseModel.code == 200) && !(tBaseModel.status == 401 && tBaseModel.data == null)) Observable.just(tBaseModel.data!!)
                        else if (tBaseModel.message==null)  Observable.error(ApiException(tBaseModel.status, tBaseModel.msg!!))
                          else  Observable.error(ApiException(tBaseModel.status, tBaseModel.message!!))

                    })
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }


    /**
     * The flatMap re-emits each item as is, so only scheduling and error mapping apply, with no
     * status check.
     */
    fun <T> io_MainV2(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                    .onErrorResumeNext(Function<Throwable, ObservableSource<out T>> { e -> Observable.error(CustomException.handleException(e)) })
                    .flatMap(Function<T, ObservableSource<T>> { tBaseModel -> Observable.just(tBaseModel) })
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

}
