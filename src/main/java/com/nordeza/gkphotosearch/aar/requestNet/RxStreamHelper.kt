/*
 * Supplies the RxJava transformers that every MainVM request is composed with. Work runs on the io
 * scheduler, upstream errors are converted by CustomException.handleException, and results arrive
 * on the Android main thread. io_Main also unwraps a BaseJson envelope by status, while io_MainV2
 * passes each item through unchanged.
 */
package com.nordeza.gkphotosearch.aar.requestNet

import com.nordeza.gkphotosearch.aar.pojo.BaseJson

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class RxStreamHelper {
    /**
     * Requires a 200 envelope to carry data and any failing envelope to carry msg, since both are
     * read with !!. Example: status 200 with data yields the data, while status 401 with null data
     * or status 500 becomes ApiException(status, msg).
     */
    fun <T> io_Main(): ObservableTransformer<BaseJson<T>, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                    .onErrorResumeNext(Function<Throwable, Observable<BaseJson<T>>> { throwable ->
                        Observable.error(
                                CustomException.handleException(
                                        throwable
                                )
                        )
                    }).flatMap { tBaseModel ->
                        tBaseModel.status
                        // 401 with data is treated like 200 and its data is delivered. Any other status
                        // becomes an ApiException, raised after onErrorResumeNext, so it reaches
                        // the subscriber without being remapped.
                        if ((tBaseModel.status == 200 || tBaseModel.status == 401) && !(tBaseModel.status == 401 && tBaseModel.data == null)) {
                            Observable.just(
                                    tBaseModel.data!!
                            )
                        } else {
                            Observable.error(
                                    ApiException(
                                            tBaseModel.status,
                                            tBaseModel.msg!!
                                    )
                            )
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * The flatMap re-emits each item as is, so only scheduling and error conversion are applied.
     */
    fun <T> io_MainV2(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                    .onErrorResumeNext(Function<Throwable, Observable<T>> { throwable ->
                        Observable.error(
                                CustomException.handleException(
                                        throwable
                                )
                        )
                    }).flatMap { o: T ->
                        Observable.just(o)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
