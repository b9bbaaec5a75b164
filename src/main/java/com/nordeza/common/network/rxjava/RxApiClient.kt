/*
 * Keeps one lazily created, process-wide set of Retrofit clients for three base URLs and hands out
 * service proxies for them. All three share the Gson converter and the RxJava2 call adapter. Each
 * gets its own OkHttpClient from InternalRxOkHttpClient, and getService picks the Retrofit
 * instance by an integer type.
 */
package com.nordeza.common.network.rxjava

import com.cytaren.base.api.ApiConfig
import kotlin.LazyThreadSafetyMode
import kotlin.UninitializedPropertyAccessException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RxApiClient {
    private val DRAW_API = "https://api.staging.example/api-base/"
    private val POINT_API = "https://api.staging.example/api-point/"
    /**
     * Base URL of retrofitLite; the other two clients take their bases from ApiConfig.
     */
    private val lite_api = "https://api.service.example/api-usage/";

    private var retrofitKouyu: Retrofit?=null
    private var retrofitLite:Retrofit?=null
    private var retrofitPoint:Retrofit?=null


    init {
        retrofitKouyu= Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ApiConfig.API_BASE)
                .client(InternalRxOkHttpClient.okhttpClient)
                .build()
        retrofitLite= Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(lite_api)
                .client(InternalRxOkHttpClient.okhttpClient)
                .build()
        // Retrofit rejects a base URL that does not end in "/", so one is appended when
        // ApiConfig.API_POINT lacks it; a value ending in "point" becomes "point/".
        retrofitPoint= Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(if (ApiConfig.API_POINT.endsWith("/")) ApiConfig.API_POINT else ApiConfig.API_POINT+"/")
                .client(InternalRxOkHttpClient.okhttpClient)
                .build()
    }
    // type: 1 = retrofitKouyu, 2 = retrofitLite, otherwise retrofitPoint
    fun <T> getService(serviceClass: Class<T>,type:Int=0):T{
        // retrofitPoint is checked before the type is read, so a null here would fail even type 1
        // or 2. Construction sets all three, so this branch is not reached afterwards.
        val result= retrofitPoint?:throw UninitializedPropertyAccessException("Retrofit必须初始化")
        return when(type){
            1->{
               retrofitKouyu!!.create(serviceClass)
            }
            2->{
                retrofitLite!!.create(serviceClass)
            }
            else->{
                result.create(serviceClass)
            }
        }
    }
    companion object {
        /**
         * The SYNCHRONIZED lazy builds the three Retrofit clients once, on first access, even with
         * concurrent callers.
         */
        val instance: RxApiClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RxApiClient()
        }
    }



}
