/*
 * Builds two Retrofit instances when the client is constructed and hands out service interfaces
 * created from them. Both use Gson conversion and RxJava2 call adapters, but each has its own base
 * URL and OkHttp client. Callers reach everything through the shared singleton.
 */
package com.norvono.gkenglishhear.requestNet

import kotlin.LazyThreadSafetyMode
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {

    companion object {
        /**
         * With SYNCHRONIZED lazy mode, only one ApiClient is built even when several threads ask
         * for it at once.
         */
        val instance: ApiClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ApiClient() }
    }

    private var retrofit: Retrofit? = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl(EngApi.APP_DOMAIN)
        .client(InternalOkHttpClient.getOkhttpClient()).build()

    private var retrofitKouyu: Retrofit? = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl(EngApi.APP_KOUYU)
        .client(InternalV2OkHttpClient.okhttpClient).build()

    private var apiService: ApiService? = null
    private var apiKouyuService: ApiKouyuService? = null

    fun getApiService(): ApiService {
        // Retrofit creates the service proxy from the main-domain instance, which is set in its
        // initializer above.
        return if (apiService == null) retrofit!!.create(ApiService::class.java) else apiService!!
    }

    fun getKouyuApiService(): ApiKouyuService {
        return if (apiKouyuService == null) retrofitKouyu!!.create(ApiKouyuService::class.java) else apiKouyuService!!
    }

}
