/*
 * Builds the OkHttp client: a base client with retry on connection failure and 60-second connect,
 * read and write timeouts, then a copy of its builder that adds a body-level logging interceptor
 * and a pass-through interceptor.
 */
package com.norvono.gkenglishhear.requestNet

import com.norvono.gkenglishhear.utls.LogUtil
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class InternalOkHttpClient {
    companion object {
        fun getOkhttpClient(): OkHttpClient {
            var httpClient = OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout((60).toLong(), TimeUnit.SECONDS)
                .readTimeout((60).toLong(), TimeUnit.SECONDS)
                .writeTimeout((60).toLong(), TimeUnit.SECONDS)
                .build()

            // newBuilder keeps the base client's timeouts and retry setting, so the interceptors
            // below add to that configuration.
            val builder = httpClient.newBuilder();
                // BODY level logs request and response lines, headers and bodies under the
                // HTTP_INFO tag; if LogUtil.i throws, the same message goes to LogUtil.e.
                val logging = HttpLoggingInterceptor { message: String ->
                    try {
                        LogUtil.i("HTTP_INFO", message)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtil.e("HTTP_INFO", message)
                    }
                }.setLevel(HttpLoggingInterceptor.Level.BODY)
                builder.addInterceptor(logging)

            // Application interceptors run in the order added, so logging sees each request before
            // this one hands it on unchanged.
            return builder.addInterceptor(Interceptor { chain: Interceptor.Chain ->
                val request = chain.request()
                val newBuilder = request.newBuilder().build()
                chain.proceed(newBuilder)
            }).build()
        }
    }
}
