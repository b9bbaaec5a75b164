/*
 * Holds two RxJava functions for unwrapping BaseJson responses outside RxStreamHelper. The first
 * turns a status 200 envelope into its data and any other status into an ApiException. The second
 * converts any upstream Throwable through CustomException.handleException.
 */
package com.nordeza.gkphotosearch.aar.requestNet

import com.nordeza.gkphotosearch.aar.pojo.BaseJson

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class ResponseTransformer {
    class ResponseFunction<T> : Function<BaseJson<T>, ObservableSource<out T>?> {
        override fun apply(t: BaseJson<T>): ObservableSource<out T> {
            val code = t.status
            val msg = t.msg
            val data = t.getData()
            // Only 200 succeeds here, unlike io_Main, which also accepts 401 with data.
            return if (code == 200) {
                Observable.just(data!!)
            } else {
                Observable.error(ApiException(code, msg!!))
            }
        }
    }

    /**
     * 异常，转化为自定义异常
     */
    class ErrorResumeFunction<T> : Function<Throwable, ObservableSource<BaseJson<out T>?>> {

        override fun apply(e: Throwable): ObservableSource<BaseJson<out T>?> {
            return Observable.error(CustomException.handleException(e))
        }

    }
}
