/*
 * Receives the outcome of a getData call: either a possibly null result or the error.
 */
package com.nordeza.gkwxhd.recite.api

interface ResultCallback<T> {
    fun onSuccess(result: T?)
    fun onError(e: Throwable)
}
