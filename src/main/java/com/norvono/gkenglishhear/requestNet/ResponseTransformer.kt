/*
 * Holds two RxJava functions for server replies. ResponseFunction turns a BaseJson envelope into
 * either its data or an error. ErrorResumeFunction maps any upstream throwable through
 * CustomException.handleException, so subscribers receive the classified exception in onError.
 */
package com.norvono.gkenglishhear.requestNet

import com.norvono.gkenglishhear.pojo.BaseJson
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * 统⼀返回结果处理
 */
class ResponseTransformer {
    class ResponseFunction<T> : Function<BaseJson<T>, ObservableSource<out T>> {
        override fun apply(response: BaseJson<T>): ObservableSource<out T> {
            //通过 status 判断调⽤是否成功
            val status = response.status
            val message = response.msg
            val data = response.data

            //返回的Observable决定了后续代码的主体数据源是data，还是error
            return if (status == 200) {
                // For example, status 200 emits data as a single item, while status 404 emits
                // ApiException(404, msg). A null data on 200, or a null msg otherwise, makes the
                // !! throw NullPointerException inside apply.
                Observable.just(data!!)
            } else {
                //构建⼀个异常Observable，后续代码就⾛到了onError中
                Observable.error(ApiException(status, message!!))
            }
        }
    }

    /**
     * 异常统⼀处理
     */
    class ErrorResumeFunction<T> : Function<Throwable, ObservableSource<BaseJson<out T>>> {
        /**
         * @param throwable 这⾥对具体异常归类，这样就可以在onError⾥进⾏不同的异常处理
         */
        override fun apply(throwable: Throwable): ObservableSource<BaseJson<out T>> {
            return Observable.error(CustomException.handleException(throwable))
        }
    }
}
