/*
 * Holds one process-wide set of four Retrofit builders, each pairing a base URL with an OkHttp
 * client, and exposes one ApiService getter per builder. Callers pick the getter that matches the
 * server they need. ohterApiService follows whatever buildRetrofit last installed, so calling
 * buildRetrofit(url) and then reading ohterApiService targets that url.
 */
package com.nordeza.gkwxhd.requestNet

import com.cytaren.base.api.ApiConfig
import kotlin.LazyThreadSafetyMode
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal class ApiClient {

    private val DRAW_API = "https://api.service.example/api-aipen/"

    companion object {

        /**
         * SYNCHRONIZED lazy makes concurrent first accesses share one instance.
         */
        val instance: ApiClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ApiClient()
        }
    }

    /**
     * The client getter builds a fresh OkHttpClient on each access, so each Retrofit here keeps
     * its own client.
     */
    private var retrofit: Retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .baseUrl(ApiConfig.BASEURL)
        .client(InternalOkHttpClient.okhttpClient)
        .build()

    private var retrofitCuoti: Retrofit = Retrofit.Builder()// 错题本相关调用接口
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .baseUrl(Api.API_CUOTIBEN)
        .client(InternalOkHttpClient.okhttpClient)
        .build()

    /**
     * Starts on Api.WEIXIN with the 60-second V2 client until buildRetrofit replaces it.
     */
    private var test: Retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(InternalV2OkHttpClient.okhttpClient)
        .baseUrl(Api.WEIXIN)
        .build()

    private var retrofitKouyu: Retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .baseUrl(DRAW_API)
        .client(InternalV2OkHttpClient.okhttpClient)
        .build()

    /**
     * 根据url进行重新创建retrofit
     */
    fun buildRetrofit(baseUrl: String): ApiClient {
        // Replaces test for every later ohterApiService call; this builder uses
        // InternalOkHttpClient instead of InternalV2OkHttpClient.
        test = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(baseUrl)
            .client(InternalOkHttpClient.okhttpClient)
            .build()

        // Returning this allows chaining straight into a getter such as ohterApiService.
        return this
    }

    /**
     * While this is null, each getter call builds a new ApiService proxy from its Retrofit; once
     * it is set, all four getters return it regardless of base URL.
     */
    private var cachedApiService: ApiService? = null

    val apiService: ApiService
        get() {
            return cachedApiService ?: retrofit.create(ApiService::class.java)
        }

    val cuotiApiService: ApiService
        get() {
            return cachedApiService ?: retrofitCuoti.create(ApiService::class.java)
        }

    val ohterApiService: ApiService
        get() {
            return cachedApiService ?: test.create(ApiService::class.java)
        }

    val kouyuApiService: ApiService
        get() {
            return cachedApiService ?: retrofitKouyu.create(ApiService::class.java)
        }

}
