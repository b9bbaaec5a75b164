/*
 * Builds PaperService on the first call and returns that same instance afterwards, so every caller
 * shares one OkHttp client and base URL. The client carries a MyInterceptor made from the first
 * caller's Context. The lenient Gson converter and RxJava2 adapter let PaperService methods return
 * Flowables of parsed envelopes.
 */
package com.nordeza.gkwxhd.paperanalysis.service

import android.content.Context

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.cytaren.base.api.ApiConfig

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitAPI {
    /**
     * Seconds, applied separately to connect, write and read, so one call can wait up to 180 s in
     * each phase.
     */
    private const val timeOut: Long = 180

    private var apiService: PaperService? = null


    /**
     * urlString and context are used only on the first call. Later calls return the cached service
     * whatever they pass. A null urlString falls back to ApiConfig.BASEURL.
     */
    fun getRequestService(urlString: String?, context: Context): PaperService {
        if (apiService == null) {
            val client = OkHttpClient.Builder()
                .connectTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS)
                .addInterceptor(MyInterceptor(context))
                .build()

            val gson = GsonBuilder()
                .setLenient()
                .create()

            val retrofit = Retrofit.Builder()
                .baseUrl(urlString ?: ApiConfig.BASEURL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            apiService = retrofit.create(PaperService::class.java)
        }
        // Non-null here because the branch above assigns it whenever it was still null.
        return apiService!!
    }
}
