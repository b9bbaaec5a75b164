package com.nordeza.gkphotosearch.aar.requestNet

/**
 * Receives either the emitted value or the error of one request.
 */
interface DesCallBack<T> {
    fun success(t : T)

    fun failed(throwable: Throwable)
}
