/*
 * One lazily made instance caches a Retrofit per base URL, and all of them share a single
 * OkHttpClient with 10-second timeouts. Each call then creates a fresh service proxy from the
 * cached Retrofit.
 */
package com.nordeza.common.api

import com.nordeza.common.utils.SpUtils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit services on RxJava 2 for hosts given per call; one Retrofit is kept per base URL.
 */
class RetrofitManager private constructor() {

    /**
     * The interceptor reads the stored token and user id on every request, so a new sign-in
     * applies without rebuilding the client. A missing value is sent as an empty header.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        // the signed-in user's token and id, as the app's other client sends them
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                .addHeader("token", SpUtils.getString("auth_token") ?: "")
                .addHeader("Authorization", SpUtils.getString("auth_token") ?: "")
                .addHeader("user-id", SpUtils.getString("user_id") ?: "")
                .build())
        }
        .build()

    private val retrofits = mutableMapOf<String, Retrofit>()

    /**
     * Locking the map makes concurrent callers with the same URL share one Retrofit; create runs
     * after the lock is released.
     */
    fun <T> getApiService(baseUrl: String, service: Class<T>): T =
        synchronized(retrofits) {
            retrofits.getOrPut(baseUrl) {
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            }
        }.create(service)

    companion object {
        private val instance by lazy { RetrofitManager() }

        fun get(): RetrofitManager = instance
    }
}
