/*
 * Keeps one shared ApiClient whose Retrofit instance uses Gson conversion, RxJava2 call adapters,
 * this module's base domain and the OkHttpClient from InternalOkHttpClient, and hands out
 * ApiService proxies created from it.
 */
package com.nordeza.gkphotosearch.aar.requestNet

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 用于执行网络请求
 *
 */
class ApiClient {

    private val APP_DOMAIN = "https://apiv3.photo-search.example/"

    private var retrofit: Retrofit? = null

    private var apiServiceCache: ApiService? = null

    companion object {
        /**
         * SYNCHRONIZED makes the first access build the client, and so run init, exactly once even
         * under concurrent access.
         */
        val instance: ApiClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ApiClient() }
    }

    init {
        retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(APP_DOMAIN)
            .client(InternalOkHttpClient.getOkhttpClient())
            .build()
    }

    fun getApiService(): ApiService{
        return apiServiceCache?:retrofit!!.create(ApiService::class.java)
    }

}
