/*
 * Supplies the OkHttpClient used by the V2 Retrofit instance. It is built the same way as the
 * first client: a new client on each read, 60-second timeouts, retry on failure, header stamping,
 * BODY logging, then PLBInterceptor. The stamped headers differ: no token, Authorization or user
 * id is added, the channel comes from SPUtils.getQudao, and a macaddr header is taken from
 * SPUtils.getMac.
 */
package com.nordeza.aishufa.requestNet

import com.nordeza.aishufa.utils.LogUtil
import com.nordeza.aishufa.utils.SPUtils
import com.nordeza.aishufa.word.App
import com.nordeza.common.utils.SettingUtil
import com.cytaren.base.http.PLBInterceptor

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 自定义一个OkHttpClient
 */
class InternalV2OkHttpClient {
    companion object {
        /**
         * As a getter with no backing field, this returns a freshly built client on every read.
         */
        val okhttpClient: OkHttpClient
        get() {
            return OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build().newBuilder()
                .addInterceptor(object : Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {
                        // The original request's headers are kept, and these four are appended
                        // each time the request is sent.
                        val builder = chain.request().newBuilder()
                        return chain.proceed(
                                builder
                                        .addHeader("app-version", SettingUtil.packageName(App.getContext()))
                                        .addHeader("appid", "YOUR_APP_ID")
                                        .addHeader("app-channel", SPUtils.getQudao())
                                        .addHeader("macaddr", SPUtils.getMac())
                                        .build()
                        )
                    }
                }).addInterceptor(HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                    override fun log(message: String) {
                        try {
                            LogUtil.i("HTTP_INFO", message)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            LogUtil.e("HTTP_INFO", message)
                        }
                    }
                }).setLevel(HttpLoggingInterceptor.Level.BODY))
                        .addInterceptor(PLBInterceptor())
                        .build()
        }
    }
}
