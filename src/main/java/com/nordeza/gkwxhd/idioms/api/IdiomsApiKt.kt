/*
 * Lambda-style shortcuts that run an IdiomsResponse Single through IdiomsApi.getData.
 */
package com.nordeza.gkwxhd.idioms.api

import io.reactivex.Single

fun <T> Single<IdiomsResponse<T>>.idiomsStart(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
    IdiomsApi.getData(this, { onSuccess(it) }, { onError(it) })
}

/**
 * Renamed on the JVM because this function and the extension compile to static methods with the
 * same signature.
 */
@JvmName("idiomsStartOf")
fun <T> idiomsStart(single: Single<IdiomsResponse<T>>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) =
    single.idiomsStart(onSuccess, onError)
