/*
 * Builds the OkHttpClient used by the Rx Retrofit clients. It has fixed 60-second timeouts with
 * connection retry, then two interceptors: one stamps each outgoing request with app, user and
 * auth headers, and one logs full bodies through logHttp. The header interceptor is added first,
 * so the logger sees the added headers, with the two auth headers redacted.
 */
package com.nordeza.common.network.rxjava

import com.nordeza.common.base.BaseApp
import com.nordeza.common.support.Constants
import com.nordeza.common.utils.GkUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SpUtils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class InternalRxOkHttpClient {

    companion object {

        /**
         * A custom getter with no backing field, so each read builds and returns a separate client
         * with its own connection pool.
         */
        val okhttpClient: OkHttpClient
            get() {
                val builder = OkHttpClient.Builder()
                        .retryOnConnectionFailure(true)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .callTimeout(60, TimeUnit.SECONDS)
                        .build()
                // newBuilder copies the timeouts and retry flag from the client just built. The
                // header lambda runs per request, so the token and user id are read from SpUtils
                // at send time. A missing value becomes an empty header, and timestamp and
                // ime_token both carry the current milliseconds.
                return builder
                        .newBuilder()
                        .addInterceptor { chain ->
                            chain.proceed(chain.request().newBuilder()
                                    .addHeader("appid", "YOUR_APP_ID")
                                    .addHeader("app-type", "1")
                                    .addHeader("token", SpUtils.getString("auth_token") ?: "")
                                    .addHeader("Authorization", SpUtils.getString("auth_token") ?: "")
                                    .addHeader("user-id", SpUtils.getString("user_id") ?: "")
                                    .addHeader("app-channel", Constants.getChannel(BaseApp.getApplication()))
                                    .addHeader("timestamp", System.currentTimeMillis().toString() + "" )
                                    .addHeader("ime_token", System.currentTimeMillis().toString() + "")
                                    .addHeader("app-version", GkUtils.versionName(BaseApp.getApplication()) + "")
                                    .build())
                        }
                        .addInterceptor(HttpLoggingInterceptor { message -> logHttp(message) }.setLevel(HttpLoggingInterceptor.Level.BODY).apply {
                            // keep auth headers out of the log
                            redactHeader("token")
                            redactHeader("Authorization")
                        })
                        .build()
            }

        /**
         * Logs at info level; if that throws, the stack trace is printed and the same message is
         * logged again at error level.
         */
        private fun logHttp(message: String) {
            try {
                LogUtil.i("HTTP_INFO",message)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.e("HTTP_INFO",message)
            }

        }

    }
}
