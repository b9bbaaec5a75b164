/*
 * The getter builds a new OkHttpClient on every read, so each access gets its own connection pool
 * and dispatcher. A caller wanting one shared client must keep the returned instance. Interceptors
 * run in the order they are added.
 */
package com.norvono.gkenglishhear.requestNet

import com.norvono.gkenglishhear.utls.LogUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 口语接口用的 OkHttpClient：60 秒超时、日志，并由 EngPLBInterceptor 转发返回里的 __event 提示
 */
class InternalV2OkHttpClient {
    companion object {
        val okhttpClient: OkHttpClient
            get() = OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(HttpLoggingInterceptor(HttpLoggingInterceptor.Logger {
                    // BODY level writes the full headers and bodies through LogUtil.i. Because it
                    // is added first, it logs the request before EngPLBInterceptor sees it and the
                    // response after that interceptor returns.
                    LogUtil.i("HTTP_INFO", it)
                }).setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(EngPLBInterceptor())
                .build()
    }
}
