/*
 * Holds two RxJava functions for Retrofit streams. One passes any failure through
 * CustomException.handleException, and the other unwraps a BaseJson body into its data or an
 * ApiException.
 */
package com.nordeza.common.network.rxjava

import com.nordeza.common.base.BaseJson
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * api 接口 返回结构转换类
 */
class ResponseTransformer{
    /**
     * 转换API请求异常，把服务器返回成功或者失败、数据成功或者数据错误的情况，
     * 进行分别抛出给订阅者，让订阅都每次都写成功和异常两种情况
     * @param <T>
     */
     class ErrorResumeFunction<T> : Function<Throwable, ObservableSource<BaseJson<out T>?>?> {
        override fun apply(e: Throwable): ObservableSource<BaseJson<out T>?>? {
            return Observable.error(CustomException.handleException(e))
        }
    }


     class ResponseFunction<T> : Function<BaseJson<T>, ObservableSource<out T>?> {
        override fun apply(t: BaseJson<T>): ObservableSource<out T>? {
            val status = t.status
            val msg = t.msg
            val data = t.data
            // Only status 200 counts as success, and it emits data, which must then be non-null.
            // Any other status becomes ApiException(status, msg) and requires msg to be non-null.
            return if (status == 200 ) {
                Observable.just(data!!)
            } else {
                Observable.error(ApiException(status, msg!!))
            }
        }
    }

}
