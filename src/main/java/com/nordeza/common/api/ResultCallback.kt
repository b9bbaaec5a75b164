/*
 * onSuccess may receive null, since BaseApi passes null results on.
 */
package com.nordeza.common.api

interface ResultCallback<T> {
    fun onSuccess(result: T?)
    fun onError(e: Throwable)
}
