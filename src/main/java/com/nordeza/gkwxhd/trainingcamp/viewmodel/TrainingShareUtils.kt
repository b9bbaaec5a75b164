/*
 * Fetches the share QR code for a task and passes its URL to onSuccess; a missing URL or the error
 * path calls onError.
 */
package com.nordeza.gkwxhd.trainingcamp.viewmodel

import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.api.trainingStart

object TrainingShareUtils {
    fun getShareQRCode(taskId:Int, onSuccess:(String) -> Unit, onError: () -> Unit) {
        TrainingCampApi.api.getShareQRCode(taskId).trainingStart({ it?.url?.let { onSuccess(it) } ?: onError() },
            { onError() })
    }
}
