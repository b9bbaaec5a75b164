/*
 * Receiver of one request's outcome: the parsed value, or the error.
 */
package com.nordeza.gkphotosearch.aar.requestNet

abstract class DesCallBack<T> {
    abstract fun success(t : T)

    abstract fun failed(throwable: Throwable)
}
