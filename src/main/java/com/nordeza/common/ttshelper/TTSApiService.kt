/*
 * One Retrofit POST call that sends a map as the request body and emits a single TTSAudioBean.
 */
package com.nordeza.common.ttshelper

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface TTSApiService {
    //点读笔实时获取音频
    @POST("rest/baker/fetchAudioByText")
    fun getTTSVoiceUrl(@Body map: @JvmSuppressWildcards Map<String, Any?>): Single<TTSAudioBean>
}
