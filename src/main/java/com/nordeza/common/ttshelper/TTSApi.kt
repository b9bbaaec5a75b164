/*
 * Runs text-to-speech lookups: each call gets the Retrofit service for the fixed base URL, posts
 * the parameter map on the IO scheduler and delivers the bean or an error callback on the Android
 * main thread.
 */
package com.nordeza.common.ttshelper

import com.nordeza.common.api.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

object TTSApi {

    const val BASE_URL = "https://api.app-host.example/api-diandu/"
    private val compDisposable = CompositeDisposable()

    fun getApi(): TTSApiService {
        return RetrofitManager.get()
            .getApiService(BASE_URL, TTSApiService::class.java)
    }

    fun getTTSInfo(
        map: HashMap<String, String?>,
        onError: () -> Unit,
        onResponse: (TTSAudioBean) -> Unit
    ) {
        getApi().getTTSVoiceUrl(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onResponse.invoke(it)
                },
                {
                    onError.invoke()
                }
            ).let {
                // Kept so that dispose can cancel requests still in flight.
                compDisposable.add(it)
            }
    }

    fun dispose() {
        // clear cancels every held subscription but leaves the container usable for later
        // requests.
        compDisposable.clear()
    }
}
