/*
 * Extension functions that let a Single of either training response wrapper start itself, passing
 * both callbacks on to TrainingCampApi.getResult or getData. The JvmName sets the class name that
 * Java callers use.
 */
@file:JvmName("TrainingCampApiKt")

package com.nordeza.gkwxhd.trainingcamp.api

import com.nordeza.gkwxhd.trainingcamp.bean.TrainingDataResponse
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingResponse
import io.reactivex.Single

fun <T> Single<TrainingResponse<T>>.trainingStart(
    onSuccess: (T?) -> Unit,
    onError: (Throwable) -> Unit
) {
    TrainingCampApi.getResult(this, onSuccess = { onSuccess(it) }, onError = { onError(it) })
}

fun <T> Single<TrainingDataResponse<T>>.trainingDataStart(
    onSuccess: (T?) -> Unit,
    onError: (Throwable) -> Unit
) {
    TrainingCampApi.getData(this, onSuccess = { onSuccess(it) }, onError = { onError(it) })
}
