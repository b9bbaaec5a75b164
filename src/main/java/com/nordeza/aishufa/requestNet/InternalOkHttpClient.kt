/*
 * Supplies the OkHttpClient for the first Retrofit instance. Each read of okhttpClient builds a
 * new client with 60-second timeouts and retry on connection failure. It then adds three
 * interceptors in order: header stamping, body-level logging and PLBInterceptor. Header values are
 * read from SPUtils, SettingUtil and BBBPenHelper each time a request passes through, so a changed
 * token or user id applies to later requests without rebuilding the client.
 */
package com.nordeza.aishufa.requestNet

import com.nordeza.aishufa.utils.LogUtil
import com.nordeza.aishufa.utils.SPUtils
import com.nordeza.aishufa.word.App
import com.nordeza.common.bbb.BBBPenHelper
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
class InternalOkHttpClient {
    companion object {
        /**
         * There is no backing field, so every read of this property constructs a separate client.
         */
        val okhttpClient: OkHttpClient
        get() {
            // build().newBuilder() copies the retry and timeout settings into a new builder before
            // the interceptors are added.
            return OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build().newBuilder()
                .addInterceptor(object : Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {
                        // Starting from the incoming request keeps its existing headers. addHeader
                        // appends rather than replaces, so a header the request already carries
                        // would be sent twice.
                        val builder = chain.request().newBuilder()
                        return chain.proceed(
                            builder
                                .addHeader("app-version", SettingUtil.packageName(App.getContext()))
                                .addHeader("appid", "YOUR_APP_ID")
                                .addHeader("app-type","1")
                                .addHeader("token", SPUtils.getInstance(App.getContext()).auth_token)
                                .addHeader("Authorization", SPUtils.getInstance(App.getContext()).auth_token)
                                .addHeader("user-id", SPUtils.getInstance(App.getContext()).userId)
                                .addHeader("app-channel", SPUtils.getChannel(App.getContext()))
                                .addHeader("pencil-mac",BBBPenHelper.deviceMac)
                                .build()
                        )
                    }
                }).addInterceptor(HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                    override fun log(message: String) {
                        // If logging at info level throws, the stack trace is printed and the
                        // message is retried at error level.
                        try {
                            LogUtil.i("HTTP_INFO", message)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            LogUtil.e("HTTP_INFO", message)
                        }
                    }
                }).apply {
                    // The values of these two headers are masked in the log, but request and
                    // response bodies are still logged in full at BODY level.
                    redactHeader("token")
                    redactHeader("Authorization")
                }.setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(PLBInterceptor())
                .build()
        }
    }
}
