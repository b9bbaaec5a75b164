/*
 * Builds a variant of the main client with 60-second limits on connect, read, write and the whole
 * call, plus body-level logging and PLBInterceptor, but without the app header interceptor; each
 * read of okhttpClient builds a new client.
 */
package com.nordeza.gkwxhd.requestNet

import com.nordeza.gkwxhd.util.LogUtil
import com.cytaren.base.http.PLBInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal class InternalV2OkHttpClient{

    companion object {
        val okhttpClient: OkHttpClient
            get() {
                val client = OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .callTimeout(60L, TimeUnit.SECONDS)
                    .build()
                val build = client.newBuilder()
                    .addInterceptor(
                        HttpLoggingInterceptor(HttpLoggingInterceptor.Logger {
                            try {
                                LogUtil.i("HTTP_INFO", it)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                LogUtil.e("HTTP_INFO", it)
                            }
                        })
                            .setLevel(HttpLoggingInterceptor.Level.BODY)
                    )
                // PLBInterceptor is added after the logger, so the logged request is the one
                // before PLBInterceptor runs.
                return build
                    .addInterceptor(PLBInterceptor())
                    .build()
            }
    }
}
