/*
 * Holds two Retrofit instances in one lazily created ApiClient. Both use ApiConfig.BASEURL with
 * Gson conversion and RxJava2 call adapters. They differ only in their OkHttpClient:
 * InternalOkHttpClient for ApiService and InternalV2OkHttpClient for ApiServiceV2, so the same
 * base URL is reached with different header sets. Callers go through instance, then getApiService
 * or getApiServiceV2, which the init block prepares by building both Retrofit objects.
 */
package com.nordeza.aishufa.requestNet

import android.util.Log

import com.cytaren.base.api.ApiConfig

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {

    constructor() {
    }

    companion object {
        /**
         * With SYNCHRONIZED, the first access from any thread constructs the single shared
         * ApiClient, and later reads reuse it.
         */
        val instance: ApiClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApiClient()
        }
    }

    private var retrofit: Retrofit? = null
    private var retrofitV2: Retrofit? = null
    private var apiServiceCache: ApiService? = null
    private var apiServiceV2Cache: ApiServiceV2? = null

    init {

        OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .addInterceptor(HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                    override fun log(message: String) {
                        try {
                            Log.i("HTTP_INFO", message)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("HTTP_INFO", message)
                        }

                    }
                }).setLevel(HttpLoggingInterceptor.Level.BODY)).build()

        // The okhttpClient getter builds a new client on every read, and this Retrofit keeps the
        // one it read here for all its calls.
        retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ApiConfig.BASEURL)
                .client(InternalOkHttpClient.okhttpClient)
                .build()

        // This is the same setup as retrofit except for the client, so only the headers each
        // request gets differ.
        retrofitV2 = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ApiConfig.BASEURL)
                .client(InternalV2OkHttpClient.okhttpClient)
                .build()
    }

    fun getApiService(): ApiService {
        // A cached service is returned when present. Otherwise a Retrofit proxy is created from
        // retrofit, which init has already set.
        return apiServiceCache
                ?: retrofit!!.create<ApiService>(ApiService::class.java)
    }

    fun getApiServiceV2(): ApiServiceV2 {
        // This follows the same fallback as getApiService, but goes through retrofitV2 and its
        // header set.
        return apiServiceV2Cache
                ?: retrofitV2!!.create<ApiServiceV2>(ApiServiceV2::class.java)
    }
}
