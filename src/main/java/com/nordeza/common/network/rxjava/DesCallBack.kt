/*
 * Callback pair: success receives a T result, failed receives the error.
 */
package com.nordeza.common.network.rxjava

interface DesCallBack<in T> {
    fun success(any: T)
    fun failed(e: Throwable)
}
